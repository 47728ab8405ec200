/*
 * Application subclass that prepares the process. attachBaseContext installs MultiDex. onCreate
 * then publishes the instance for getInstance, sets up LitePal, the library configuration and SDK
 * helpers, stores itself as the engine's application context, and pre-initializes Umeng with the
 * ad app id and a channel string resource.
 */
package trip.record.ueight;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.qmuiteam.qmui.arch.e_2;
import com.quexin.pickmedialib.MediaPathUtils;
import com.umeng.commonsdk.UMConfigure;

import vendor.config.core.LibraryConfig;

import org.litepal.LitePal;

import trip.record.ueight.ad.AdConfig;
import trip.record.ueight.util.SdkInitializer;

import vendor.camera.engine.common.app.AppContextHolder;

public class App extends Application {

  /**
   * Runs before onCreate. MultiDex has to be installed this early so that classes in the
   * secondary dex files can be loaded when onCreate starts.
   */
  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    MultiDex.install(this);
  }

  public String getPicturesPath() {
    String storage =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    String message = storage + "/" + getText(R.string.app_name);
    // The checkPath result is only printed. The method returns the unchecked path either way: the
    // public Pictures directory plus the app name.
    System.out.println(MediaPathUtils.checkPath(message));
    return message;
  }

  private static App instance;

  public static App getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // getInstance returns null until this assignment runs.
    instance = this;

    LibraryConfig.setEnabled(true);

    LitePal.initialize(this);

    e_2.d(this);
    
    SdkInitializer.init(this);
    AppContextHolder.appContext = this;
    // 预初始化友盟
    UMConfigure.preInit(this, AdConfig.appId,getString(R.string.channel));
  }
}
