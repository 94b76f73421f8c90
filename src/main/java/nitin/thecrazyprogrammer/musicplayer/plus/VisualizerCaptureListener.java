/*
 * Forwards each waveform capture from the audio Visualizer to the Eq screen's visualiser view. FFT
 * captures are received and dropped.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.media.audiofx.Visualizer;

class VisualizerCaptureListener implements Visualizer.OnDataCaptureListener {

    final Eq eq;

    VisualizerCaptureListener(Eq eq) {
        this.eq = eq;
    }

    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes,
                                      int samplingRate) {
        eq.visualiser.setWaveform(bytes);
    }
    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] bytes,
                                 int samplingRate) {
    }
};
