package unnamed;

import android.app.Activity;

/**
 * Base of the program's plain screens (ZhuyinFeatureActivity); it adds nothing to Activity.
 */
public class BaseActivity extends Activity {
}
