// Stand-in for an ad SDK's ad request. No ad service runs here.
package unnamed;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
