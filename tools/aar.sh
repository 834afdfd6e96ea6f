#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the aar dependencies that
# maven-dependency-plugin copied to target/aar (runtime) and target/aar-test (test),
# puts their classes on the class paths and makes R and the resource apk with aapt.
set -euo pipefail
framework_res=$1
cd "$(dirname "$0")/.."
target=$PWD/target
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # $1 = folder of aar sub-folders, $2 = classes folder
  for aar in "$1"/*/*.aar; do
    [ -e "$aar" ] || continue
    dir=$(dirname "$aar")
    [ -e "$dir/AndroidManifest.xml" ] || unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
  done
  return 0
}
unpack "$target/aar" "$target/classes"
# Test-only aars (Robolectric's): those not already on the runtime class path.
for dir in "$target"/aar-test/*/; do
  [ -e "$target/aar/$(basename "$dir")" ] && rm -rf "$dir"
done
unpack "$target/aar-test" "$target/test-classes"

res_args=() packages=()
for dir in "$target"/aar/*/; do
  # support-compat 27's attrs clash with androidx core's superset under aapt1.
  case $(basename "$dir") in support-compat-27*) ;; *) [ -d "$dir/res" ] && res_args+=(-S "$dir/res") ;; esac
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework_res" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
PROPS
