/*
 * Lets the user crop an image named by input and output Uri extras and returns the saved crop to
 * the caller. initView sets the title, takes the crop and overlay views from the UCropView and
 * parses the intent, which loads the image and applies any aspect ratio and size limit, then
 * attaches listeners. When loading completes the crop view fades in; tapping save writes a JPEG to
 * the output Uri and sets RESULT_OK with that Uri and the aspect ratio. A load or crop exception
 * sets UCrop.RESULT_ERROR with the throwable.
 */
package kl.enjoy.com.rushan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;

import com.kevin.crop.UCrop;
import com.kevin.crop.util.BitmapLoadUtils;
import com.kevin.crop.view.GestureCropImageView;
import com.kevin.crop.view.OverlayView;
import com.kevin.crop.view.TransformImageView;
import com.kevin.crop.view.UCropView;

import java.io.OutputStream;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.widget.TopNavigationBar;

public class CropActivity extends BaseActivity implements TopNavigationBar.ReturnClickListener{

    @BindView(R.id.top_navigation_bar)
    TopNavigationBar mTopNavigationBar;

    @BindView(R.id.weixin_act_ucrop)
    UCropView mActUcrop;
    @BindView(R.id.crop_act_save_fab)
    FloatingActionButton mCropActSaveFab;


    /**
     * Taken from mActUcrop in initCropView and null before that call.
     */
    private GestureCropImageView cropImageView;
    private OverlayView overlayView;
    /**
     * Set by parseIntent and written to by saveCroppedImage.
     */
    private Uri outputUri;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    public void initView() {
        // initCropView must run before initListeners, because the listeners attach to
        // cropImageView, which initCropView assigns.
        initTitle();
        initCropView();
        initListeners();
    }
    /**
     * This method extracts all data from the incoming intent and setups views properly.
     */
    public void parseIntent(Intent intent) {

        Uri inputUri = intent.getParcelableExtra("com.kevin.crop.InputUri");
        outputUri = intent.getParcelableExtra("com.kevin.crop.OutputUri");

        // finish() only schedules closing, so on a missing Uri or load exception the ratio and
        // size steps below still run.
        if (inputUri != null && outputUri != null) {
            try {
                cropImageView.setImageUri(inputUri);
            } catch (Exception e) {
                setResultError(e);
                finish();
            }
        } else {
            setResultError(new NullPointerException("Both input and output Uri must be specified"));
            finish();
        }


        // Get intent information to set aspect ratio
        if (intent.getBooleanExtra("com.kevin.crop.AspectRatioSet", false)) {
            // For example, X 16 and Y 9 give a target ratio of about 1.78; if either is 0 or
            // negative, 0 is passed.
            float aspectRatioX = intent.getFloatExtra("com.kevin.crop.AspectRatioX", 0);
            float aspectRatioY = intent.getFloatExtra("com.kevin.crop.AspectRatioY", 0);

            if (aspectRatioX > 0 && aspectRatioY > 0) {
                cropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
            } else {
                cropImageView.setTargetAspectRatio(0);
            }
        }

        // Get intent information to set max size
        if (intent.getBooleanExtra("com.kevin.crop.MaxSizeSet", false)) {
            int maxSizeX = intent.getIntExtra("com.kevin.crop.MaxSizeX", 0);
            int maxSizeY = intent.getIntExtra("com.kevin.crop.MaxSizeY", 0);

            // Both limits must be positive; otherwise only a warning is logged and no limit is
            // set.
            if (maxSizeX > 0 && maxSizeY > 0) {
                cropImageView.setMaxResultImageSizeX(maxSizeX);
                cropImageView.setMaxResultImageSizeY(maxSizeY);
            } else {
                Log.w("CropActivity", "EXTRA_MAX_SIZE_X and EXTRA_MAX_SIZE_Y must be greater than 0");
            }
        }
    }

    /**
     * Writes the cropped bitmap to the output Uri and returns that Uri in the result Intent.
     */
    private void saveCroppedImage() {
        OutputStream outputStream = null;
        try {
            // cropImage can return null, which is handled in the else branch below.
            Bitmap bitmap = cropImageView.cropImage();
            if (bitmap != null) {
                outputStream = getContentResolver().openOutputStream(outputUri);
                // JPEG at quality 50; the bitmap is recycled right after, so it must not be used
                // past this point.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
                bitmap.recycle();

                setResultUri(outputUri, cropImageView.getTargetAspectRatio());
                finish();
            } else {
                // Unlike the exception branch, a null crop sets the error result but leaves the
                // activity open.
                setResultError(new NullPointerException("CropImageView.cropImage() returned null."));
            }

        } catch (Exception e) {
            setResultError(e);
            finish();
        } finally {
            // Runs on every path, including when the stream was never opened.
            BitmapLoadUtils.close(outputStream);
        }
    }


    private void setResultUri(Uri uri, float resultAspectRatio) {
        // The output Uri goes back under the same key it arrived with, next to the ratio actually
        // used.
        setResult(Activity.RESULT_OK, new Intent()
                .putExtra("com.kevin.crop.OutputUri", uri)
                .putExtra("com.kevin.crop.CropAspectRatio", resultAspectRatio));
    }

    private void setResultError(Throwable throwable) {
        // The caller sees UCrop.RESULT_ERROR and reads the throwable under the Error key.
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra("com.kevin.crop.Error", throwable));
    }

    private void initTitle() {
        mTopNavigationBar.setTvTitle("图片剪裁");
    }

    private void initCropView() {
        cropImageView = mActUcrop.getCropImageView();
        overlayView = mActUcrop.getOverlayView();
        cropImageView.setScaleEnabled(true);
        cropImageView.setRotateEnabled(true);
        // Black at alpha 0xAA dims the area outside the crop frame.
        overlayView.setDimmedColor(Color.parseColor("#AA000000"));
        overlayView.setOvalDimmedLayer(false);
        overlayView.setShowCropFrame(true);
        overlayView.setShowCropGrid(true);
        // Must come after cropImageView is assigned above, since parsing loads the image into it.
        parseIntent(getIntent());
    }

    private void initListeners() {
        mTopNavigationBar.setTvReturnClickListener(this);
        cropImageView.setTransformImageListener(transformListener);
        mCropActSaveFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCroppedImage();
            }
        });
    }

    @Override
    public void onReturnClicked() {
        finish();
    }


    /**
     * Receives load and transform events from cropImageView; only load completion and load failure
     * act.
     */
    private TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onLoadComplete() {
            Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.crop_fade_in);
            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Shown at the start of the fade, with the image fitted to the crop bounds
                    // before the user sees it.
                    mActUcrop.setVisibility(View.VISIBLE);
                    cropImageView.setImageToWrapCropBounds();
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mActUcrop.startAnimation(fadeIn);
        }

        @Override
        public void onRotate(float currentAngle) {

        }

        @Override
        public void onScale(float currentScale) {

        }

        @Override
        public void onLoadFailure(Exception e) {
            // A failed load returns the error to the caller and closes.
            setResultError(e);
            finish();
        }
    };
}
