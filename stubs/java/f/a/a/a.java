// Stand-in for the share helper.
package f.a.a;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

public class a {
    public static void a(Activity activity, String path, String authority) {
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, authority, new File(path)))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), null));
    }
}
