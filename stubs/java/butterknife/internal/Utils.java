// Stand-in for ButterKnife's Utils.
package butterknife.internal;

import android.view.View;

public final class Utils {
    public static View findRequiredView(View source, int id, String who) {
        return findRequiredViewAsType(source, id, who, View.class);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> type) {
        View view = source.findViewById(id);
        if (!type.isInstance(view)) {
            // Missing and mistyped views share one message, unlike ButterKnife's.
            throw new IllegalStateException("No " + type.getSimpleName() + " for " + who);
        }
        return type.cast(view);
    }
}
