// Stand-in for an outside SDK's lifecycle hook, which can't be had: it does nothing.
package lifecycle;

public final class ActivityHooks {

    public static void onResume(android.content.Context context) {
    }
}
