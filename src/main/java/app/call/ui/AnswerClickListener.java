package app.call.ui;

import android.telecom.Call;
import android.telecom.VideoProfile;
import android.view.View;

import app.telecom.CallManager;

public final class AnswerClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View view) {
        final Call f = CallManager.call;
        // Does nothing when no call is held; answers with the audio-only video state.
        if (f != null) {
            f.answer(VideoProfile.STATE_AUDIO_ONLY);
        }
    }
}
