package android.support.v4.app;

/**
 * Build-only: ARouter's route processor looks this support-library type up for every route, and
 * fails where it is absent. Only kapt sees this folder; the app is built on AndroidX.
 */
public class Fragment {
}
