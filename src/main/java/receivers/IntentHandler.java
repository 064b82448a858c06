package receivers;

import android.content.Intent;

/**
 * Takes the intents that a receiver hands on.
 */
public interface IntentHandler {
    void handleIntent(Intent intent);
}
