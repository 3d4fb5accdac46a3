// Stand-in for Jade's IWailaPlugin: a plugin Jade calls with its client registration.
package snownee.jade.api;

public interface IWailaPlugin {
	default void registerClient(IWailaClientRegistration registration) {
	}
}
