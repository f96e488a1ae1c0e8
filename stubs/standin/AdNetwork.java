/*
 * Stand-in, not part of the vivo ad SDK: the one place where a caller (a test, the start example)
 * says what the stand-in ad network answers. Native loads take the next list put in here; unified
 * loads are ready unless told to fail. Every answer arrives later on the main looper.
 */
package standin;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

public final class AdNetwork {

    private static final String TAG = "AdNetwork";

    /** The code of every failed load: the network had no ad to give. */
    public static final int NO_AD = 40218;

    private static final Deque<List<NativeResponse>> nativeAds = new ArrayDeque<>();
    private static int failingLoads = 0;

    private AdNetwork() {
    }

    /** Queues the answer to one native load; no ads at all is an empty list, not a failure. */
    public static void putNativeAds(NativeResponse... ads) {
        nativeAds.add(Arrays.asList(ads));
    }

    /** The next count unified loads fail. */
    public static void failNextLoads(int count) {
        failingLoads = count;
    }

    public static void reset() {
        nativeAds.clear();
        failingLoads = 0;
    }

    /** The next queued native answer, or null when none waits. */
    public static List<NativeResponse> takeNativeAds() {
        return nativeAds.poll();
    }

    /** What a unified load does with the network's answer. */
    public interface UnifiedAnswer {

        void ready();

        void failed(VivoAdError error);
    }

    /** Answers a unified load later: ready, or failed when a failure was asked for. */
    public static void loadUnified(final String ad, String positionId, final UnifiedAnswer answer) {
        final boolean fails = failingLoads > 0;
        if (fails) {
            failingLoads--;
        }
        answerLater(ad, positionId, new Runnable() {
            @Override
            public void run() {
                if (fails) {
                    answer.failed(new VivoAdError(NO_AD, "no " + ad + " ad"));
                } else {
                    answer.ready();
                }
            }
        });
    }

    /** Logs the request and posts its answer to the main looper, as an SDK calls back. */
    public static void answerLater(String ad, String positionId, Runnable answer) {
        Log.i(TAG, ad + " load, position id " + positionId);
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
