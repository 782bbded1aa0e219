// Stand-in for appinit (cn.zhaiyifan.appinit), which is not served. The app registers no init
// tasks with it, so there is nothing to run.
package cn.zhaiyifan.appinit;

import android.app.Application;

public class Init {

    public static void init(Application application) {
    }
}
