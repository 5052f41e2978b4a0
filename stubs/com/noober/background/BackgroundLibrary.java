// Stand-in for BackgroundLibrary (not served). The real library reads bl_* attributes while
// layouts inflate; the app's layouts here give their backgrounds with plain android attributes,
// so inject has nothing to add and leaves the context's inflater as it is.
package com.noober.background;

import android.content.Context;
import android.view.LayoutInflater;

public class BackgroundLibrary {
    public static LayoutInflater inject(Context context) {
        return LayoutInflater.from(context);
    }
}
