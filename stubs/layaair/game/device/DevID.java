// Stand-in for the LayaAir runtime's device-id provider: the app supplies the ids, getMac reads the
// Wi-Fi MAC through Android.
package layaair.game.device;

import android.content.Context;
import android.net.wifi.WifiManager;

public abstract class DevID {
    public Context m_Context;

    public DevID(Context context) {
        m_Context = context;
    }

    public abstract String GetIMEI();

    public abstract String GetIMSI();

    public abstract String GetWifiMac();

    public String getMac() {
        WifiManager wifi = (WifiManager) m_Context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi == null ? null : wifi.getConnectionInfo().getMacAddress();
    }
}
