/*
 * Static Android helpers for screens: hiding the soft keyboard, loading images through Picasso
 * with a shared fallback drawable, showing toasts, OK dialogs and indefinite snackbars, styling
 * the action bar title, taking the last path segment of a URL, and hashing a password to hex MD5.
 * The methods keep no state and do not depend on each other, except that image loads pass the URL
 * through encodeString first.
 */
package id.or.welnerel.agendaapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import id.or.welnerel.agendaapp.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

public final class AppUtil {

    public static void hideKeyboard(AppCompatActivity activity){
        // The keyboard is closed through the focused view's window token; with nothing focused the
        // method does nothing.
        View view = activity.getCurrentFocus();
        if (view != null){
            InputMethodManager systemService = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            systemService.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setImage(String url, ImageView view) {
        // Null, empty or "-" all count as no image, and the fallback drawable is loaded through
        // Picasso as the image itself.
        if (url == null || url.equals("") || url.equals("-")) {
            Picasso.get()
                    .load(R.drawable.background_telu)
                    .placeholder(R.drawable.background_telu)
                    .error(R.drawable.background_telu)
                    .into(view);
        } else {
            Timber.d(url);
            Picasso.get()
                    .load(encodeString(url))
                    .error(R.drawable.background_telu)
                    .into(view);
        }
    }

    public static void setImageWithSize(String url, ImageView view) {
        // Only null or empty counts as missing here, unlike setImage, which also treats "-" as
        // missing. Any pending Picasso request for the view is cancelled so it cannot overwrite
        // the fallback later.
        if (TextUtils.isEmpty(url)) {
            Picasso.get().cancelRequest(view);
            view.setImageResource(R.drawable.background_telu);
        } else {
            url = encodeString(url);
            // The image is scaled to 100 by 100 pixels and centre-cropped to fill the square.
            Picasso.get()
                    .load(url)
                    .resize(100, 100)
                    .centerCrop()
                    .placeholder(R.drawable.background_telu)
                    .error(R.drawable.background_telu)
                    .into(view);
        }
    }

    public static String encodeString(String word) {
        // Only spaces are escaped; for example "a b.jpg" becomes "a%20b.jpg", and every other
        // character passes through unchanged.
        return word.replace(" ", "%20");
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static final void showAlertDialog(Activity activity, String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    public static void showSnackbar(Activity activity, String message, int actionTextRes, View.OnClickListener listener){
        // LENGTH_INDEFINITE keeps the bar shown until it is dismissed, for example by tapping the
        // action. It is attached to the activity's content view.
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE).setAction(activity.getString(actionTextRes), listener).show();
    }

    public static void showSnackbar(Activity activity, int messageRes, int actionTextRes, View.OnClickListener listener){
        Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(messageRes), Snackbar.LENGTH_INDEFINITE).setAction(activity.getString(actionTextRes), listener).show();
    }

    public static void setTitleActionBar(ActionBar actionBar, String text) {
        TypefaceSpan typefaceSpan = new TypefaceSpan("font/quicksand");
        SpannableString spannableString = new SpannableString(text);
        // The span covers the whole title, from 0 to its length.
        spannableString.setSpan(typefaceSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(spannableString);
    }

    public static String getFileNameFromUrl(String url){
        // Example: "x/y/file.pdf" gives "file.pdf". A string ending in "/" gives the segment
        // before the slash, because split drops trailing empty strings.
        String[] split = url.split("/");
        return split[split.length-1];
    }

    public static String convertPassMd5(String pass) {
        String password = null;
        MessageDigest mdEnc = null;

        try {
            mdEnc = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash of non-ASCII input depends
            // on that charset.
            mdEnc.update(pass.getBytes());

            // The digest is read as a positive number and printed in hex, which drops leading
            // zeros. The loop pads back to 32 characters; for example, a digest starting with byte
            // 0x0a prints 31 digits and gets one "0" added.
            pass = new BigInteger(1, mdEnc.digest()).toString(16);

            while (pass.length() < 32) {
                pass = "0" + pass;
            }

            password = pass;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return password;
    }
}
