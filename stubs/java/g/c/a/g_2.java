// Stand-in for the permission library: asks the system through a headless fragment.
package g.c.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private g_2(Activity activity) { this.activity = activity; }

    public static g_2 e(Activity activity) { return new g_2(activity); }

    public void c(String permission) { permissions.add(permission); }

    public void d(b callback) {
        if (permissions.stream().allMatch(p -> activity.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED)) {
            callback.b(permissions, true);
            return;
        }
        Request request = new Request();
        request.callback = callback;
        activity.getFragmentManager().beginTransaction().add(request, null).commitNow();
        request.requestPermissions(permissions.toArray(new String[0]), 1);
    }

    public static class Request extends Fragment {
        b callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(names[i]);
                }
            }
            if (denied.isEmpty()) {
                callback.b(List.of(names), true);
            } else {
                callback.a(denied, false);
            }
        }
    }
}
