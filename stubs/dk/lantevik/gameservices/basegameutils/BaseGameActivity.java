// Stand-in for the game-services base activity; no sign-in service is rebuilt, so nobody is signed in.
package dk.lantevik.gameservices.basegameutils;

import dk.lantevik.views.GameEventActivity;

public abstract class BaseGameActivity extends GameEventActivity {

    public boolean isSignedIn() {
        return false;
    }
}
