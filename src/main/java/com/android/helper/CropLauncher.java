/*
 * Starts CropActivity for a result with the source URI as the intent data. The sized variant also
 * passes image_width and image_height extras of 640.
 */
package com.android.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import orange.com.orangesports.activity.album.CropActivity;

public class CropLauncher
{
    public static void startCropForResult(Activity activity, Uri source)
    {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.setData(source);

        // Both methods use request code 103, so the caller's onActivityResult cannot tell them
        // apart by code.
        activity.startActivityForResult(intent, 103);
    }
    
    
    public static void startCropWithSize(Activity activity, Uri source)
    {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.setData(source);

        Bundle bundle = new Bundle();
        bundle.putInt("image_width", 640);
        bundle.putInt("image_height", 640);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, 103);
    }
}
