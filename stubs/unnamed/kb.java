// Stand-in for an ad SDK's ad request and its builder. No ad service runs here.
package unnamed;

public class kb {

    public static class a {
        public kb a() {
            return new kb();
        }
    }
}
