/*
 * Buffers JSON log records on the device and ships them to Amazon Kinesis Firehose through the AWS
 * mobile recorder. Every call funnels into logAt. If the clock has not been checked against NTP
 * within the last hour, the entry is parked and a background sync starts; once a network time is
 * applied, the parked entries are replayed through logAt. Otherwise the record gets time fields, a
 * save task joins a serial queue, and a delayed flush is posted that later queues submission of
 * all saved records. The singleton, the serial queue, the Handler with its pending flush, and the
 * time-sync state are shared by all callers.
 */
package kr.co.dralero.valrazo.presentation.log;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder;
import com.amazonaws.regions.Regions;

import java.net.InetAddress;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;
import org.json.JSONObject;

/**
 * FirehoseLogger
 * <p>
 * 사용법:
 * <p>
 * 생성자를 사용하지 않고 FirehoseLogger.getInstance(Context)를 사용한다.
 * 여기서 Context는 FirehoseLogger내부에서 application context를 가져오기 때문에 application context 아니어도 된다.
 * 로그는 log(json, tag) 또는 logAt(json, tag, timestamp)로 남긴다.
 */
public class FirehoseLogger {
    /**
     * Delay in milliseconds passed to postDelayed in scheduleFlush.
     */
    private final long delayMillis = 1000;

    /**
     * Shared instance. getInstance replaces it only when it is null or holds a null context.
     */
    private static FirehoseLogger instance;
    private Context context;  // application context
    private NetworkTimeSync timeSync = new NetworkTimeSync();

    private boolean paused = false;
    /**
     * Created lazily in logAt or flush. Save tasks and flush submissions share this one queue, so
     * a submission always runs after the saves queued before it.
     */
    private SerialExecutor executor;  // 로깅 요청 큐.
    private KinesisFirehoseRecorder recorder;
    private Handler handler;  // 쌓인 데이터를 firehose에 보내기 위한 flush.
    private Runnable pendingFlush = null;

    /**
     * Keeps only the application context, so the long-lived singleton does not hold on to whatever
     * Activity or Service was passed in.
     */
    public FirehoseLogger(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FirehoseLogger getInstance(Context context) {
        if (instance == null || instance.context == null) {
            instance = new FirehoseLogger(context);
        }
        return instance;
    }

    /**
     * This and the next two switches all return false, so the redacted debug print in logAt never
     * runs as written.
     */
    public static boolean isDebugLogging() {
        return false;
    }

    public static boolean isTestMode() {
        return false;
    }

    public static boolean isLocalMode() {
        return false;
    }

    // 생성자에서 recorder로 바로 초기화되지 않고, 처음 사용할 때 초기화.
    private KinesisFirehoseRecorder getRecorder() {
        // Only SendTask and the flush runnable call this, and both run on AsyncTask's pool, so the
        // credential provider and recorder are built off the calling thread on first use. Records
        // are kept in the app-private directory aws-kinesis-firehose until submitted.
        if (recorder == null) {
            CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                    context.getApplicationContext(),
                    "YOUR_COGNITO_IDENTITY_POOL_ID",
                    Regions.AP_NORTHEAST_2);
            recorder = new KinesisFirehoseRecorder(
                    context.getDir("aws-kinesis-firehose", Context.MODE_PRIVATE),
                    Regions.US_WEST_2,
                    credentialsProvider);
            java.util.logging.Logger.getLogger("com.amazonaws").setLevel(java.util.logging.Level.WARNING);
        }
        return recorder;
    }

    // 로깅 후 일정 시간후 (1초) 이후로 recorder flush를 하고 계속 로깅이 될 경우 1초동안 한번만 flush하면서 1초마다 한번씩 firehose로 보냄.
    private void scheduleFlush() {
        if (handler == null) {
            // new Handler() binds to the looper of the thread making the first call. On a thread
            // without a looper it throws, and logAt's catch only logs the error.
            handler = new Handler();
        }
        // Each log cancels the previous post and starts a new delay, so a steady stream of logs
        // keeps postponing the flush. For example, logs at 0 s, 0.4 s and 0.8 s give a single
        // flush at 1.8 s.
        if (pendingFlush != null) {
            handler.removeCallbacks(pendingFlush);
        }
        pendingFlush = new Runnable() {
            @Override
            public void run() {
                flush();
            }
        };
        // 디바이스의 부팅 시간부터 경과 시간 기준. 디바이스가 슬립 상태 일때는 감안되지 않음.
        handler.postDelayed(pendingFlush, delayMillis);
    }

    // json형태로 로그를 쌓고 tag로 로그를 구분.
    public void log(JSONObject json, String tag) {
        // Stamps the record with the device wall clock; logAt then applies any network correction.
        logAt(json, tag, System.currentTimeMillis());
    }

    // 로그의 시간을 timestamp로 받아서 timestamp 형태로 로깅.
    public void logAt(JSONObject json, String tag, long timestamp) {
        if (context == null) {
            return;
        }
        try {
            // While a resync is due, the entry is parked with its original timestamp and not
            // stamped, so the replay in flushPending applies the offset found by the sync.
            if (timeSync.needsResync()) {
                timeSync.addPending(new LogEntry(json, tag, timestamp));
                timeSync.startSync();
            } else {
                // Adds the sync offset to the timestamp. For example, if the device clock runs 10
                // minutes slow, the offset is +600000 ms and the record's time moves forward by 10
                // minutes.
                final long localTime = timeSync.toLocalTime(timestamp);
                // Formats in the Asia/Seoul zone whatever the device's own zone is.
                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
                String time = sdf.format(new Date(localTime));
                // Fields the caller already set are kept. The caller's JSONObject is modified in
                // place.
                if (!json.has("time")) {
                    json.putOpt("time", time);
                }
                if (!json.has("timestamp")) {
                    json.putOpt("timestamp", localTime);
                }
                if (isDebugLogging() || isLocalMode() || isTestMode()) {
                    // Works on a copy so that stripping the identifying fields affects only the
                    // debug print, not the record that is sent.
                    JSONObject json2 = new JSONObject(json.toString());
                    json2.remove("user_index");
                    json2.remove("platform");
                    json2.remove("app_version");
                    json2.remove("uuid");
                    json2.remove("session_id");
                    json2.remove("device_model");
                    json2.remove("adid");
                    json2.remove("serial_num");
                    json2.remove("application_id");
                    json2.remove("os_version");
                    timber.log.Timber.tag("Firehose").d(json2 + " " + tag);
                }
                if (executor == null) {
                    executor = new SerialExecutor();
                }
                // SendTask keeps this same JSONObject and serialises it later on a pool thread, so
                // the caller must not change the object after logging it.
                executor.execute(new SendTask(json, tag));  // queue에 json 로그 쌓기. work에서 하나씩 해줌.
                scheduleFlush();
            }
        } catch (Exception e) {
            // Catches JSON errors and a failed Handler creation alike. The record is then dropped
            // after the error is logged.
            timber.log.Timber.tag("Firehose").e(e, e.toString());
        }
    }

    private void cancelFlush() {
        if (handler != null && pendingFlush != null) {
            handler.removeCallbacks(pendingFlush);
        }
        // Clearing the field makes the next scheduleFlush post a fresh runnable instead of trying
        // to remove one that already ran.
        pendingFlush = null;
    }

    // 쌓인 로그를 firehose로 보낸다. paused 상태면 보내지 않는다.
    public void flush() {
        if (context == null) {
            return;
        }
        // While paused, flush submits nothing; calls to flush made during the pause are not
        // repeated later.
        if (paused) {
            return;
        }
        if (executor == null) {
            executor = new SerialExecutor();
        }
        // Queued behind any pending save tasks, so submitAllRecords sees every record logged
        // before this flush.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    getRecorder().submitAllRecords();
                } catch (final Exception e) {
                    timber.log.Timber.e(e);
                }
            }
        });
        // A direct call to flush also drops the delayed flush still waiting on the Handler,
        // because this submission already covers those records.
        cancelFlush();
    }

    private class SendTask implements Runnable {
        JSONObject json;
        String tag;

        public SendTask(JSONObject json, String tag) {
            this.json = json;
            this.tag = tag;
        }

        @Override
        public void run() {
            try {
                // The tag is passed as the Firehose delivery stream name. The trailing newline
                // keeps consecutive records line-delimited.
                getRecorder().saveRecord(json.toString() + "\n", tag);
            } catch (final Exception e) {
                timber.log.Timber.e(e);
            }
        }
    }

    // 수행되기 전에 큐에 쌓임
    private class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        Runnable active;

        @Override
        public synchronized void execute(final Runnable command) {
            tasks.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        command.run();  // command가 sendTask.run, flush가 수행됨.
                    } finally {
                        runNext();
                    }
                }
            });
            if (active == null) {
                runNext();
            }
        }

        synchronized void runNext() {
            active = tasks.poll();
            if (active != null) {
                try {
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(active);  // queue에 쌓인 큐를 순차적으로 execute하는 개념.
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                }
            }
        }
    }

    /**
     * Holds a log call parked during time sync, with the original device timestamp kept for the
     * later replay.
     */
    private class LogEntry {
        JSONObject json = null;
        String tag = null;
        long timestamp = 0;

        LogEntry(JSONObject json, String tag, long timestamp) {
            this.json = json;
            this.tag = tag;
            this.timestamp = timestamp;
        }
    }

    /**
     * needsResync, toLocalTime and addPending are called from logAt. applyNetworkTime runs from
     * onPostExecute, which AsyncTask runs on the main thread.
     */
    private class NetworkTimeSync {
        // networkTime = System.currentTimeMillis() + timeOffset = System.currentTimeMillis() - (System.currentTimeMillis() - networkTime);
        private long timeOffset = 0;  // 네트워크 타임과 로컬타임의 시간 차이.
        private long networkTime = 0;  // 마지막으로 네트워크 타임과 동기화된 시간.
        private boolean syncing = false;
        private long retryCount = 0;
        private ArrayList<LogEntry> pendingEvents;

        final long NETWORK_TIME_SYNC_INVALID_PERIOD = 60 * 60 * 1000;   // 1시간.
        final long NETWORK_TIME_OFFSET_INVALID_PERIOD = 5 * 60 * 1000;   // 5분.

        // 1시간에 한번 네트워크 시간을 가져와서 시간 싱크를 맞춘다. 물론 앱 실행 이후의 최초 로깅일때도.
        public boolean needsResync() {
            // True before the first sync, when networkTime is 0, or once corrected time is more
            // than an hour past the last sync. For example, after a sync at T with offset 0, a log
            // at T plus 61 minutes triggers a new sync.
            return networkTime == 0 || networkTime > 0 &&
                    System.currentTimeMillis() + timeOffset - networkTime > NETWORK_TIME_SYNC_INVALID_PERIOD;
        }

        public long toLocalTime(long logTimestamp) {
            return logTimestamp + timeOffset;
        }

        public void addPending(LogEntry entry) {
            if (pendingEvents == null) {
                pendingEvents = new ArrayList<>();
            }
            pendingEvents.add(entry);
        }

        private void flushPending() {
            if (pendingEvents != null) {
                // Replays parked entries in arrival order through logAt. networkTime is now set,
                // so each one takes the stamping and sending path rather than being parked again.
                for (int i = 0; i < pendingEvents.size(); i++) {
                    LogEntry entry = pendingEvents.get(i);
                    logAt(entry.json, entry.tag, entry.timestamp);
                }
                pendingEvents = null;
            }
        }

        private void applyNetworkTime(long time) {
            networkTime = time;
            final long networkTimeOffset = networkTime - System.currentTimeMillis();  // networkTimeOffset는 시간 sync 때만 사용함.
            // For example, a network clock 7 minutes ahead gives an offset of +420000 ms, while
            // one 3 minutes ahead gives 0, so the device time is used.
            if (Math.abs(networkTimeOffset) < NETWORK_TIME_OFFSET_INVALID_PERIOD) {
                timeOffset = 0;  // 5분 이내의 시간 차이는 그냥 현재 단말의 시스템 시간으로 한다.
            } else {
                timeOffset = networkTimeOffset;  // 5분보다 큰 경우에는 보정해서 사용.
            }
            Log.e("Firehose", "networkTime = " + networkTime);
            Log.e("Firehose", "networkTimeOffset = " + networkTimeOffset);
            Log.e("Firehose", "offset = " + timeOffset + " := " + (timeOffset / 1000 / 60));
            // repated log post in case of recent log fail due to sync
            flushPending();
        }

        // region 시간 동기화

        private void startSync() {
            // onPreExecute runs inside execute() on the calling thread, so syncing is already true
            // before a second call can get here.
            if (syncing) {
                return;
            }
            new SyncTask().execute();
        }

        private class SyncTask extends AsyncTask<Void, Void, Long> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                syncing = true;
            }

            @Override
            protected Long doInBackground(Void... params) {
                return fetchNtpTime();
            }

            @Override
            protected void onPostExecute(Long result) {
                super.onPostExecute(result);
                // fetchNtpTime returns 0 on any failure. Until the third failure, networkTime is
                // unchanged and entries stay parked; the next logAt starts another sync.
                // retryCount resets only at that third failure, not on success, so it counts
                // failures since the last fallback.
                if (result == 0) {
                    // error handling when it fails
                    // now use device time
                    retryCount += 1;
                    if (retryCount >= 3) {
                        retryCount = 0;
                        // Falling back to device time gives an offset of 0 and releases the parked
                        // entries.
                        applyNetworkTime(System.currentTimeMillis());
                    }
                } else {
                    applyNetworkTime(result);
                }
                syncing = false;
            }
        }

        private long fetchNtpTime() {
            long time = 0;
            NTPUDPClient client = new NTPUDPClient();
            try {
                // Ten-second timeout for the UDP query. The DNS lookup and the query run in
                // doInBackground, off the main thread.
                client.setDefaultTimeout(10000);
                InetAddress inetAddress = InetAddress.getByName("time.google.com");
                TimeInfo timeInfo = client.getTime(inetAddress);  // 네트워크에 있는 시간을 가져와서 싱크 맞춤.
                // Uses the server's transmit timestamp, converted to Java epoch milliseconds, as
                // the network time.
                time = timeInfo.getMessage().getTransmitTimeStamp().getTime();
                Log.e("Firehose", "Time from time.google.com: " + new Date(time));
            } catch (Exception e) {
                Log.e("Firehose", "Time Exception time.google.com: " + e);
            } finally {
                client.close();
            }
            return time;
        }
        // endregion 시간 동기화
    }
}
