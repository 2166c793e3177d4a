/*
 * Runs a foreground service that shows two overlay windows: a mouse pad that can be dragged around
 * and a cursor image. Finger movement on the pad moves the cursor, and taps on the pad are sent as
 * gestures through AccessibilityClickService. onCreate publishes the static instance, starts the
 * foreground notification, gets the WindowManager and then adds the pad window before the cursor
 * window. Touches on the move handle drag the pad window. Touch-pad events go first to the
 * GestureDetector and then to moveCursor, which stores lastX/lastY on ACTION_UP for the gesture
 * callbacks to use. The notification's "endSession" action sends a "serviceStopped" broadcast and
 * stops the service, and onDestroy removes both windows.
 */
package com.lorsaria.bigphonemousepad.services

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
import android.view.WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
import android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
import android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.common.module.storage.AppPref
import com.lorsaria.bigphonemousepad.R
import com.lorsaria.bigphonemousepad.activities.SplashActivity
import logging.Logger
import utils.ScreenSize

class OverlayService : Service(), View.OnTouchListener {

    /**
     * Tag passed to Logger by the GestureListener callbacks.
     */
    private val TAG = "OverlayService"

    /**
     * Stays null until setupViews runs. updateCursorImage and applyMousepadSettings do nothing
     * while it is null.
     */
    private var windowManager: WindowManager? = null
    private var backgroundLayout: RelativeLayout? = null
    private var cursorLayout: RelativeLayout? = null
    private lateinit var manager: NotificationManager
    private lateinit var builder: NotificationCompat.Builder
    private lateinit var notificationChannel: NotificationChannel

    private var moveHandle: ImageView?=null
    private var touchPad: CardView?=null

    /** Arrow-buttons container */
    private var arrowsLayout: LinearLayout?=null
    private var padLayout: LinearLayout?=null
    private var leftArrow: ImageView?=null
    private var padImage: ImageView?=null
    private var rightArrow: ImageView?=null
    private var downArrow: ImageView?=null
    private var cursorImage: ImageView?=null

    /** Gesture detector used to recognise single-tap, double-tap and long-press **/
    private var gestureDetector: GestureDetector?=null

    /** Last known absolute cursor position (screen pixels) */
    var lastX = 0
        private set
    var lastY = 0
        private set

    /**
     * touchDownX/Y and padDownX/Y belong to dragging the pad window. touchDownRawX/Y and
     * cursorDownX/Y belong to moving the cursor. Each pair is captured on ACTION_DOWN and used as
     * the base for every later ACTION_MOVE.
     */
    private var touchDownX = 0
    private var touchDownY = 0
    private var touchDownRawX = 0
    private var touchDownRawY = 0
    private var cursorDownX = 0
    private var padDownX = 0
    private var padDownY = 0
    private var cursorDownY = 0

    /**
     * Assigned in createBackgroundView and passed to updateViewLayout by applyMousepadSettings, so
     * it must exist before settings are applied.
     */
    private lateinit var paramBackground: WindowManager.LayoutParams

    /**
     * Creates a wrap-content cursor window anchored at top-left (0,0). FLAG_NOT_FOCUSABLE with
     * FLAG_NOT_TOUCH_MODAL lets input outside the window reach whatever is underneath.
     */
    private fun createCursorView() {
        cursorLayout = LayoutInflater.from(this@OverlayService).inflate(R.layout.layout_cursor, null) as RelativeLayout
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays; older versions
        // use TYPE_SYSTEM_ALERT.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) TYPE_APPLICATION_OVERLAY else TYPE_SYSTEM_ALERT
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            type,
            FLAG_NOT_FOCUSABLE or FLAG_NOT_TOUCH_MODAL or FLAG_FULLSCREEN or FLAG_WATCH_OUTSIDE_TOUCH,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.START or Gravity.TOP
        params.x = 0
        params.y = 0
        cursorImage =
            cursorLayout?.findViewById(R.id.iv_cursor)
        // windowManager is already set at this point, so the saved cursor icon is applied before
        // the window is shown.
        updateCursorImage()
        windowManager!!.addView(cursorLayout, params)
    }

    /**
     * Builds the pad window, looks up its child views, attaches it, applies saved settings and
     * only then wires up the touch and click listeners.
     */
    private fun createBackgroundView() {
        backgroundLayout = LayoutInflater.from(this@OverlayService).inflate(R.layout.layout_mouse_pad, null) as RelativeLayout
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) TYPE_APPLICATION_OVERLAY else TYPE_SYSTEM_ALERT
        paramBackground = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            type,
            FLAG_NOT_FOCUSABLE or FLAG_NOT_TOUCH_MODAL or FLAG_FULLSCREEN or FLAG_WATCH_OUTSIDE_TOUCH,
            PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.START or Gravity.TOP }

        paramBackground.x = 0
        paramBackground.y = 0

        moveHandle = backgroundLayout?.findViewById(R.id.iv_move)
        touchPad   = backgroundLayout?.findViewById(R.id.cv_touch_pad)
        padImage   = backgroundLayout?.findViewById(R.id.iv_mouse_pad)
        arrowsLayout = backgroundLayout?.findViewById(R.id.ll_arrows)
        leftArrow    = backgroundLayout?.findViewById(R.id.iv_left_arrow)
        rightArrow   = backgroundLayout?.findViewById(R.id.iv_right_arrow)
        downArrow   = backgroundLayout?.findViewById(R.id.iv_down_arrow)
        padLayout    = backgroundLayout?.findViewById(R.id.ll_mouse_pad)

        gestureDetector = GestureDetector(this, GestureListener())

        // The view must be attached before applyMousepadSettings, because that method calls
        // updateViewLayout, which fails for a view the WindowManager does not hold.
        windowManager?.addView(backgroundLayout, paramBackground)

        applyMousepadSettings()

        // Both views share this service as their listener, and onTouch tells them apart by view
        // id.
        moveHandle?.setOnTouchListener(this)
        touchPad?.setOnTouchListener(this)
        leftArrow?.setOnClickListener { onLeftArrowClick(it) }
        rightArrow?.setOnClickListener { onRightArrowClick(it) }
        downArrow?.setOnClickListener { onDownArrowClick(it) }
    }

    /**
     * Each arrow asks the accessibility service for a swipe; nothing happens if that service has
     * no running instance.
     */
    private fun onLeftArrowClick(view: View?) {
        AccessibilityClickService.getInstance()?.swipeLeft()

    }

    private fun onRightArrowClick(view: View?) {
        AccessibilityClickService.getInstance()?.swipeRight()

    }

    private fun onDownArrowClick(view: View?) {
        AccessibilityClickService.getInstance()?.swipeDown()

    }

    /** Show/hide the arrow buttons based on prefs. Called from applyMousepadSettings(). */
    private fun updateArrowVisibility() {
        // Each arrow pref defaults to true, so the container shows when at least one arrow is
        // enabled and collapses only when all three are off.
        val arrowsVisibility = if (getPrefValue("leftArrow", true) == true ||
            getPrefValue("downArrow", true) == true ||
            getPrefValue("rightArrow", true) == true
        ) View.VISIBLE else View.GONE
        arrowsLayout?.visibility = arrowsVisibility
    }


    /** Build and push both overlay windows onto WindowManager. */
    private fun setupViews() {
        // The notification comes first so the service enters the foreground before any overlay
        // window is added.
        startForegroundNotification()
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        createBackgroundView()
        createCursorView()
    }

     /**
      * Moves the cursor by the finger's offset from ACTION_DOWN, scaled by speed, not by each
      * step. With cursorDownX 50, a down at rawX 100, a move to 130 and speed 2, newX is 50 + 30*2 =
      * 110.
      */
     private fun moveCursor(event: MotionEvent?): Boolean {
        // These are the cursor window's live layout params; changing x/y and calling
        // updateViewLayout moves the window.
        val params = cursorLayout?.layoutParams as WindowManager.LayoutParams
        val touchX = event?.rawX?.toInt()
        val touchY = event?.rawY?.toInt()
        val action = event?.action

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                if (touchX != null) touchDownRawX = touchX
                if (touchY != null) touchDownRawY = touchY
                cursorDownX = params.x
                cursorDownY = params.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = if (touchX != null) touchX - touchDownRawX else null
                val deltaY = if (touchY != null) touchY - touchDownRawY else null
                // Speed is stored as a float and truncated, so 2.7 becomes a multiplier of 2.
                val speed = getPrefValue("cursorSpeed", 2f)!!.toInt()

                // Compute new position
                var newX = cursorDownX + deltaX!! * speed
                var newY = cursorDownY + deltaY!! * speed

                // Clamp inside screen bounds
                if (newX > ScreenSize.getScreenWidth()) newX = ScreenSize.getScreenWidth()
                else if (newX < 0) newX = 0

                if (newY > ScreenSize.getScreenHeight()) newY = ScreenSize.getScreenHeight()
                else if (newY < 0) newY = 0

                params.x = newX
                params.y = newY
                windowManager?.updateViewLayout(cursorLayout, params)
                return true
            }
            MotionEvent.ACTION_UP -> {
                // record the current absolute cursor position so gesture callbacks can use it
                lastX = params.x
                lastY = params.y
                return true
            }
        }
        return false
    }


     /**
      * Drags the pad window one-to-one with the finger and does no clamping. With padDownX 100 and
      * a down at rawX 300, a move to 350 puts the window at x 150.
      */
     private fun moveBackground(event: MotionEvent?): Boolean {
        val params = backgroundLayout?.layoutParams as WindowManager.LayoutParams
        val touchX = event?.rawX?.toInt()
        val touchY = event?.rawY?.toInt()
        val action = event?.action

        when (action) {
            // ACTION_UP is consumed but changes nothing, since the window is already where the
            // last move put it.
            MotionEvent.ACTION_UP -> return true
            MotionEvent.ACTION_DOWN -> {
                if (touchX != null) touchDownX = touchX
                if (touchY != null) touchDownY = touchY
                padDownX = params.x
                padDownY = params.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = if (touchX != null) touchX - touchDownX else null
                val deltaY = if (touchY != null) touchY - touchDownY else null
                params.x = padDownX + deltaX!!
                params.y = padDownY + deltaY!!
                windowManager?.updateViewLayout(backgroundLayout, params)
                return true
            }
        }
        return false
    }


    private fun startForegroundNotification() {
        // The package name serves as the channel id, both when creating the channel and when
        // building the notification.
        val channelId = packageName

        manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Create a notification channel (for Oreo and above)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW, with sound and vibration off, keeps this ongoing notification
            // silent.
            notificationChannel = NotificationChannel(channelId, getString(R.string.channel_name), NotificationManager.IMPORTANCE_LOW)
            notificationChannel.description = getString(R.string.channel_description)
            notificationChannel.enableLights(true)
            notificationChannel.setSound(null, null)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            notificationChannel.lightColor = Color.BLUE
            notificationChannel.enableVibration(false)
            notificationChannel.vibrationPattern = longArrayOf(0L)
            notificationChannel.setShowBadge(false)
            manager.createNotificationChannel(notificationChannel)
        }

        // Tapping the notification body opens SplashActivity.
        val openAppIntent = PendingIntent.getActivity(
            this, 0,
            Intent(this, SplashActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )

        builder = NotificationCompat.Builder(this, channelId).apply {
            setSmallIcon(R.drawable.ic_notification)
            setVibrate(longArrayOf(0L))
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setColor(ContextCompat.getColor(this@OverlayService, R.color.notification_color))
            setVisibility(NotificationCompat.VISIBILITY_SECRET)
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
            setWhen(0L)
            setAutoCancel(true)
            setOngoing(true)
            setContentIntent(openAppIntent)
            // The Stop action sends this service an intent with action "endSession", which
            // onStartCommand handles. Its request code 1231 keeps it apart from the activity
            // intent's 0.
            addAction(
                R.drawable.ic_stop, getString(R.string.stop),
                PendingIntent.getService(
                    this@OverlayService, 1231,
                    Intent(this@OverlayService, OverlayService::class.java).setAction("endSession"),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }

        // The same id 123 is used by startForeground below, so one notification serves both
        // purposes.
        manager.notify(123, builder.build())

        // On Android 14 and later, startForeground is given the special-use type. If the call
        // throws, the service stops itself instead of running without foreground status.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                startForeground(
                    123,
                    builder.build(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
                )
            } catch (e: Exception) {
                this.stopSelf()
            }
        } else {
            startForeground(123, builder.build())
        }
    }


    /**
     * instance is set before setupViews, so getInstance already returns this service while the
     * views are being built.
     */
    override fun onCreate() {
        super.onCreate()
        instance = this
        setupViews()
    }

    /**
     * Removes both overlay windows and clears the static reference, so getInstance returns null
     * afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        windowManager?.removeView(backgroundLayout)
        windowManager?.removeView(cursorLayout)
        instance = null
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * START_NOT_STICKY means the system does not recreate the service after killing it. Intents
     * without the "endSession" action change nothing here.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (intent != null && "endSession" == intent.action) {

            // Notify listeners that the service is stopping.
            val stopBroadcast = Intent("serviceStopped")
            // setPackage limits the broadcast to receivers inside this app.
            stopBroadcast.setPackage(packageName)
            sendBroadcast(stopBroadcast)

            // Stop the foreground service.
            stopSelf()
        }
        return START_NOT_STICKY
    }

    /** Handle touch events from frame handle & touch pad via drag/move logic */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (view?.id) {
            R.id.iv_move -> return moveBackground(event)
            R.id.cv_touch_pad -> {
                // The detector sees every touch-pad event before moveCursor, so taps and cursor
                // dragging come from the same event stream. The detector's return value is
                // ignored, and moveCursor's result decides whether the event is consumed.
                if (event != null) gestureDetector?.onTouchEvent(event)
                return moveCursor(event)
            }
        }
        return false
    }

    /** Change cursor icon based on settings. */
    fun updateCursorImage() {
        if (windowManager == null) return
        val preferenceId = getPrefValue("cursorId", R.drawable.ic_cursor)
        if (preferenceId != null) cursorImage?.setImageResource(preferenceId)
    }

    /** Apply user-level mousepad configuration from SharedPreferences. */
    fun applyMousepadSettings() {
        if (windowManager == null) return

        val opacity = getPrefValue("mousepadOpacity", 1f)
        // mousepadOpacity defaults to 1f, meaning fully opaque, and applies to the whole pad
        // window including the arrows.
        backgroundLayout?.alpha = opacity!!

        val backgroundId = getPrefValue("mousePadId", R.drawable.img_mouse_pad)
        if (backgroundId != null) padImage?.setImageResource(backgroundId)

        if (getPrefValue("leftArrow", true) == true) leftArrow?.visibility = View.VISIBLE else leftArrow?.visibility = View.GONE
        if (getPrefValue("downArrow", true) == true) downArrow?.visibility = View.VISIBLE else downArrow?.visibility = View.GONE
        if (getPrefValue("rightArrow", true) == true) rightArrow?.visibility = View.VISIBLE else rightArrow?.visibility = View.GONE

        // Height is 1.8 times the width. The default 280 gives a 280×504 pad.
        getPrefValue("mousepadSize", 280)?.let { size ->
            padLayout?.layoutParams?.height = (size.toFloat() * 1.8f).toInt()
            padLayout?.layoutParams?.width  = size
            padLayout?.requestLayout()
        }

        // Runs after the individual arrows are set, so the container follows the same three prefs.
        updateArrowVisibility()

        windowManager?.updateViewLayout(backgroundLayout, paramBackground)
    }

    /** Reads a typed value from the shared preferences held by [AppPref]. */
    private inline fun <reified T> getPrefValue(key: String, defaultValue: T): T? {
        val sharedPreferences = AppPref.getInstance().sharedPreferences
        return when (T::class) {
            String::class -> sharedPreferences.getString(key, defaultValue as? String) as T?
            Int::class -> sharedPreferences.getInt(key, defaultValue as? Int ?: 0) as T?
            Boolean::class -> sharedPreferences.getBoolean(key, defaultValue as? Boolean ?: false) as T?
            Float::class -> sharedPreferences.getFloat(key, defaultValue as? Float ?: 0f) as T?
            Long::class -> sharedPreferences.getLong(key, defaultValue as? Long ?: 0L) as T?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    /**
     * Holds the running service so other components can call updateCursorImage or
     * applyMousepadSettings on it. It is null when no service is running.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: OverlayService? = null
        fun getInstance(): OverlayService? = instance
    }

    /** Listener for gesture events detected on the touch pad. */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(event: MotionEvent): Boolean {
            Logger.debug(TAG, "onDown: ")
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            Logger.debug(TAG, "onSingleTapConfirmed: ")
            // Taps 60 px below the cursor window's recorded top-left. For example, lastX 200 and
            // lastY 400 tap at (200, 460).
            AccessibilityClickService.getInstance()?.tapAt(lastX.toFloat(), lastY + 60f)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            Logger.debug(TAG, "onDoubleTap: ")
            // Fires on the second tap's ACTION_DOWN, before that tap's ACTION_UP, so the position
            // comes from the first tap's ACTION_UP.
            AccessibilityClickService.getInstance()?.doubleTapAt(lastX.toFloat(), lastY + 60f)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            Logger.debug(TAG, "onLongPress: ")
            // Fires while the finger is still down, before moveCursor records a new ACTION_UP, so
            // it uses the position stored at the previous release.
            AccessibilityClickService.getInstance()?.longPressAt(lastX.toFloat(), lastY + 60f)

        }
    }
}
