package com.daldelin.isabel.isabel.photo.intent;

import android.content.Intent;

/**
 * Declares no members or constructor, so it adds nothing beyond a plain Intent.
 */
public class PhotoPreviewIntent2 extends Intent {
}
