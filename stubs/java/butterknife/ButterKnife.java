// Stand-in for ButterKnife: binds through the <Class>_ViewBinding, when there is one.
package butterknife;

import android.app.Activity;
import android.view.View;

public final class ButterKnife {
    public static Unbinder bind(Activity target) {
        try {
            return (Unbinder) Class.forName(target.getClass().getName() + "_ViewBinding")
                    .getConstructor(target.getClass(), View.class).newInstance(target, target.getWindow().getDecorView());
        } catch (ClassNotFoundException e) {
            // Returns null here, whereas ButterKnife returns Unbinder.EMPTY when no binding
            // exists.
            return null;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e.getCause());
        }
    }
}
