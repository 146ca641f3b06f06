// Stand-in for android.arch.lifecycle:extensions (not served): ViewModelProviders.of(fragment), one store per fragment.
package android.arch.lifecycle;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewModelProviders {
    private static final Map<Fragment, Map<Class<?>, ViewModel>> stores = new WeakHashMap<>();

    /**
     * Unlike the library, never throws for a detached fragment.
     */
    public static ViewModelProvider of(Fragment fragment) {
        Map<Class<?>, ViewModel> store = stores.get(fragment);
        if (store == null) {
            store = new HashMap<>();
            stores.put(fragment, store);
        }
        return new ViewModelProvider(store);
    }
}
