/*
 * Backend stand-in (see Backend.java): registers the paths of each area.
 */
package backend;

final class Areas {

    private Areas() {
    }

    static void register() {
        AccountApi.register();
        SocialApi.register();
        CatalogApi.register();
        TradeApi.register();
    }
}
