/*
 * Lets the user pick images from the device's MediaStore, shown as a square-cell grid that can
 * start with a camera cell. onCreate reads the caller's extras: the camera flag, the maximum
 * count, the single or multi mode, the ImageConfig filter and any preselected paths. loadImages
 * then fills the grid off the UI thread. Taps go through onImageClick, which either returns at
 * once in single mode or toggles membership of the shared selected list. A photo taken with the
 * camera is added to the result in onActivityResult. Every exit that returns data goes through
 * returnResult, which sets RESULT_OK and finishes.
 */
package com.daldelin.isabel.isabel.photo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.photo.intent.PhotoPreviewIntent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 选择图片：lists the device's images in a grid, with a camera cell first when asked. Reads the
 * extras PhotoPickerIntent writes and returns the chosen paths under "select_result".
 */
public class PhotoPickerActivity extends AppCompatActivity {

    public static final String EXTRA_RESULT = "select_result";
    private static final int SPAN_COUNT = 3;
    /**
     * Request code that onActivityResult checks, so that results from other requests are ignored.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * Bundle key for the pending camera file's path. It lets the target file survive if the
     * activity is recreated while the camera app is in front.
     */
    private static final String STATE_CAMERA_FILE = "camera_file";

    private boolean showCamera;
    private int maxCount;
    private boolean multi;
    private ImageConfig imageConfig;
    /**
     * Paths in the order they were picked, which is also the order they are returned. onImageClick
     * adds a path only when it is absent.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    /**
     * Paths shown in the grid. It is replaced only on the main thread, in loadImages' success
     * callback.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Non-null only from takePicture until its result has been handled or the camera launch fails.
     */
    private File cameraFile;

    private TextView mDoneTv;
    private TextView mPreviewTv;
    private PhotoAdapter adapter;
    private Disposable loadTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        Intent intent = getIntent();
        showCamera = intent.getBooleanExtra("show_camera", false);
        // Defaults to 9 when the caller sets no limit.
        maxCount = intent.getIntExtra("max_select_count", 9);
        // A missing extra counts as multi mode. Any other code, such as SINGLE's 0, counts as
        // single mode.
        multi = intent.getIntExtra("select_count_mode", Integer.parseInt(SelectModel.MULTI.toString()))
                == Integer.parseInt(SelectModel.MULTI.toString());
        // When this is null, queryImages applies no filter beyond a non-zero size.
        imageConfig = (ImageConfig) intent.getSerializableExtra("image_config");
        ArrayList<String> defaults = intent.getStringArrayListExtra("default_result");
        if (defaults != null) {
            selected.addAll(defaults);
        }
        // Restores the pending camera file, so that a photo finished during recreation is still
        // found in onActivityResult.
        if (savedInstanceState != null && savedInstanceState.getString(STATE_CAMERA_FILE) != null) {
            cameraFile = new File(savedInstanceState.getString(STATE_CAMERA_FILE));
        }

        findViewById(R.id.photo_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDoneTv = findViewById(R.id.photo_done);
        mPreviewTv = findViewById(R.id.photo_preview);
        // Done and preview only make sense in multi mode, because single mode returns on the first
        // tap.
        mDoneTv.setVisibility(multi ? View.VISIBLE : View.GONE);
        mPreviewTv.setVisibility(multi ? View.VISIBLE : View.GONE);
        mDoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(selected);
            }
        });
        mPreviewTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preview(selected, 0);
            }
        });
        // Must run after both text views are looked up, because it writes to them. It also
        // reflects any preselected defaults in the counter right away.
        updateButtons();

        RecyclerView grid = findViewById(R.id.photo_grid);
        grid.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        // Runs only after the adapter is attached, so the load callback's notifyDataSetChanged
        // reaches the grid.
        loadImages();
    }

    /**
     * Queries MediaStore off the UI thread, newest first, keeping the images that meet ImageConfig.
     */
    private void loadImages() {
        // Kept so that onDestroy can dispose it. Otherwise a late result would touch a destroyed
        // activity.
        loadTask = Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                return queryImages();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> paths) {
                        // Clears first so a reload replaces the list rather than appending to it.
                        images.clear();
                        images.addAll(paths);
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the grid keeps whatever it showed before, which is empty on
                        // the first load.
                        Toast.makeText(PhotoPickerActivity.this, "读取相册失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private List<String> queryImages() {
        List<String> paths = new ArrayList<>();
        // Always excludes zero-size entries. Each active limit adds an "AND ...>=?" clause and
        // pushes its argument in the same order as the placeholders. For example, minSize 1024
        // with types jpeg and png gives "SIZE>0 AND SIZE>=? AND MIME_TYPE IN (?,?)" with the args
        // ["1024", "image/jpeg", "image/png"].
        StringBuilder selection = new StringBuilder(MediaStore.Images.Media.SIZE + ">0");
        List<String> args = new ArrayList<>();
        if (imageConfig != null) {
            if (imageConfig.minSize > 0) {
                selection.append(" AND ").append(MediaStore.Images.Media.SIZE).append(">=?");
                args.add(String.valueOf(imageConfig.minSize));
            }
            if (imageConfig.minWidth > 0) {
                selection.append(" AND ").append(MediaStore.Images.Media.WIDTH).append(">=?");
                args.add(String.valueOf(imageConfig.minWidth));
            }
            if (imageConfig.minHeight > 0) {
                selection.append(" AND ").append(MediaStore.Images.Media.HEIGHT).append(">=?");
                args.add(String.valueOf(imageConfig.minHeight));
            }
            if (imageConfig.mimeType != null && imageConfig.mimeType.length > 0) {
                selection.append(" AND ").append(MediaStore.Images.Media.MIME_TYPE).append(" IN (");
                for (int i = 0; i < imageConfig.mimeType.length; i++) {
                    // The first placeholder has no leading comma, so two types yield "(?,?)".
                    selection.append(i == 0 ? "?" : ",?");
                    args.add(imageConfig.mimeType[i]);
                }
                selection.append(")");
            }
        }
        // The projection is only the DATA column, so column 0 is the file path. Sorting by
        // DATE_ADDED descending puts the newest images first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, selection.toString(),
                args.toArray(new String[args.size()]), MediaStore.Images.Media.DATE_ADDED + " DESC");
        // The resolver can return null, in which case the method yields an empty list.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null) {
                        paths.add(path);
                    }
                }
            } finally {
                // The cursor is closed in finally, so it is released even if reading a row throws.
                cursor.close();
            }
        }
        return paths;
    }

    /**
     * In single mode one tap returns a one-item list. In multi mode a tap toggles the path. A new
     * path is refused at the cap, while removing one is always allowed: with maxCount 9 and 9
     * already chosen, a tenth path shows the toast, but tapping a chosen one frees a slot.
     */
    private void onImageClick(String path) {
        if (!multi) {
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            returnResult(result);
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多选择" + maxCount + "张", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        // Rebinds the whole grid so that every cell's mask and check box match the selection.
        adapter.notifyDataSetChanged();
        updateButtons();
    }

    private void updateButtons() {
        boolean any = !selected.isEmpty();
        // For example, "完成(2/9)". Both buttons are disabled and greyed while nothing is selected.
        mDoneTv.setText("完成(" + selected.size() + "/" + maxCount + ")");
        mDoneTv.setEnabled(any);
        mDoneTv.setBackgroundColor(Color.parseColor(any ? "#1AAD19" : "#BBBBBB"));
        mPreviewTv.setEnabled(any);
        mPreviewTv.setTextColor(Color.parseColor(any ? "#343434" : "#BBBBBB"));
    }

    private void preview(ArrayList<String> paths, int current) {
        PhotoPreviewIntent intent = new PhotoPreviewIntent(this);
        // Passes a new list built from the given paths, together with the index of the item to
        // open first.
        intent.setPhotoPaths(new ArrayList<>(paths));
        intent.setCurrentItem(current);
        startActivity(intent);
    }

    private void returnResult(ArrayList<String> result) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, result);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 拍照：the system camera writes the picture into a file of this app, shared through the
     * FileProvider declared in the manifest.
     */
    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // getExternalFilesDir can return null when shared storage is unavailable, so the photo
        // then goes under the internal files directory.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        // The file name includes the current time in milliseconds, so shots taken in different
        // milliseconds get distinct names.
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
        // the paths configured for this authority.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".photo.fileprovider", cameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the picture through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            // Clearing the file makes onActivityResult ignore the request and lets
            // onSaveInstanceState skip it.
            cameraFile = null;
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the camera request, and only while a target file is pending.
        if (requestCode != REQUEST_CAMERA || cameraFile == null) {
            return;
        }
        // A RESULT_OK that left the file empty is treated like a cancel. In multi mode the photo
        // is added after the current picks, so two chosen paths plus one shot return three paths
        // with the photo last.
        if (resultCode == RESULT_OK && cameraFile.length() > 0) {
            ArrayList<String> result = new ArrayList<>();
            if (multi) {
                result.addAll(selected);
            }
            result.add(cameraFile.getAbsolutePath());
            returnResult(result);
        } else {
            // Removes the unused or empty file, and clears the field so it is not saved again.
            cameraFile.delete();
            cameraFile = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the MediaStore load so its callback cannot reach the adapter after the activity is
        // gone.
        if (loadTask != null) {
            loadTask.dispose();
        }
        super.onDestroy();
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder> {

        /**
         * The camera cell takes position 0 when it is shown. Image indices then shift by one:
         * position 3 maps to images.get(2).
         */
        private int offset() {
            return showCamera ? 1 : 0;
        }

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_picker, parent, false);
            // Square cells: one column's share of the screen width.
            view.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels / SPAN_COUNT;
            return new PhotoHolder(view);
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            // Holders are recycled, so each branch sets every visibility and both listeners
            // explicitly.
            if (position < offset()) {
                holder.image.setVisibility(View.GONE);
                holder.mask.setVisibility(View.GONE);
                holder.check.setVisibility(View.GONE);
                holder.camera.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePicture();
                    }
                });
                // Drops any long-press preview left over from an image cell this holder showed
                // before.
                holder.itemView.setOnLongClickListener(null);
                return;
            }
            final String path = images.get(position - offset());
            boolean isSelected = selected.contains(path);
            holder.camera.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            // The mask marks selected cells in both modes. The check box appears only in multi
            // mode.
            holder.mask.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            holder.check.setVisibility(multi ? View.VISIBLE : View.GONE);
            holder.check.setChecked(isSelected);
            Glide.with(PhotoPickerActivity.this).load(new File(path)).into(holder.image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageClick(path);
                }
            });
            // A long press previews just this one image and consumes the event, so the normal
            // click does not also fire.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ArrayList<String> one = new ArrayList<>();
                    one.add(path);
                    preview(one, 0);
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the images plus the camera cell, if any.
            return images.size() + offset();
        }
    }

    private static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView camera;
        final View mask;
        final CheckBox check;

        PhotoHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.photo_image);
            camera = itemView.findViewById(R.id.photo_camera);
            mask = itemView.findViewById(R.id.photo_mask);
            check = itemView.findViewById(R.id.photo_check);
        }
    }
}
