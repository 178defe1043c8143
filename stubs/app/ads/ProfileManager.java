// Stand-in for the game-services player profile; no sign-in service is rebuilt, so no profile ever loads.
package app.ads;

public final class ProfileManager {

    private static final ProfileManager instance = new ProfileManager();

    public static ProfileManager getInstance() {
        return instance;
    }

    public boolean isLoaded() {
        return false;
    }
}
