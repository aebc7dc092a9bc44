package lookup;

import java.util.HashMap;

/**
 * Root tag ("layout/<name>_0") to layout id, for the app module's DataBinderMapperImpl.
 */
public class InnerLayoutIdLookup {
  public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

  static {
    sKeys.put("layout/activity_main_0", com.garbevo.langjing.R.layout.activity_main);
    sKeys.put("layout/activity_splash_0", com.garbevo.langjing.R.layout.activity_splash);
    sKeys.put("layout/dialog_def_0", com.garbevo.langjing.R.layout.dialog_def);
    sKeys.put("layout/dialog_del_0", com.garbevo.langjing.R.layout.dialog_del);
    sKeys.put("layout/fragment_mine_0", com.garbevo.langjing.R.layout.fragment_mine);
  }
}
