// Stand-in for the LayaAir native core: it only holds the device-id provider that the app hands it.
package layaair.game.conch;

import layaair.game.device.DevID;

public class LayaConch5 {
    public DevID m_pDevID;
}
