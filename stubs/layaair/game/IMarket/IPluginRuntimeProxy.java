// Stand-in for the LayaAir runtime's hook back into the host app; the stand-in engine calls none of it.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
