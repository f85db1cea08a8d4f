/*
 * Lets the user pick, preview and save the alert sound for one of four tone types chosen by the
 * "value" extra, whose keys name motion (0), pocket (1), unplug charger (2) and full charge (3).
 * onCreate reads the extras and makes a MediaPlayer, either from the custom tone uri stored for
 * the type or from the built-in tone list at selectedIndex, then wires the buttons, a banner ad
 * and the tone list. The list callback and onActivityResult change selectedIndex and
 * customToneUri, which saveChanges later reads. A non-null customToneUri saves the uri under a
 * per-type key; otherwise the index goes into the "toneFor" JSON. One mediaPlayer is shared by
 * every method and may never be made, so most uses check isInitialized first.
 */
package com.fenveno.donottouch.activities

import app.ringtone.ui.ToneAdapter
import app.listeners.ToneClickListener
import app.ads.AdLoaderHelper
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.fenveno.donottouch.R
import app.intruder.AdConfig
import databinding.ActivitySelectedToneBinding
import files.ToneFiles
import app.prefs.AppUtils as Prefs
import json.ToneSerializer
import app.prefs.AppUtils
import java.io.File

class SelectedToneActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySelectedToneBinding
    lateinit var adapter: ToneAdapter
    private val TAG = "SelectedToneActivity"

    private val gson = ToneSerializer()

    /**
     * Which of the four key families (0 to 3) this screen reads and writes, taken from the "value"
     * extra and sent back to TonesActivity on leaving. A value above 3 stores no title and is
     * saved under the full charge key.
     */
    @JvmField var toneType: Int = 0
    /**
     * Position in the built-in tone list, starting from the "selectedItem" extra and then
     * following the adapter's clicks. A negative value means no built-in tone is loaded.
     */
    @JvmField var selectedIndex: Int = 0
    /**
     * Uri of a custom tone, either the one stored for this type or one just picked. While it is
     * non-null, saveChanges takes the custom branch.
     */
    @JvmField var customToneUri: Uri? = null
    /**
     * Shared by every playback method and never made when no tone is loaded, which is why most
     * uses check isInitialized.
     */
    private lateinit var mediaPlayer: MediaPlayer
    /**
     * Passed as both channel volumes each time togglePlayback starts the player.
     */
    private val  volume = 2.0F
    private var isCustomTone: Boolean = false


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 carries the ringtone picker result. The picked uri replaces customToneUri
        // but is only kept for good once saveChanges runs. A missing intent or extra makes a !!
        // throw, which ends in the toast below.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            try {
                val uri = data!!.getParcelableExtra<Parcelable>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)!!
                customToneUri = Uri.parse(uri.toString())
                loadCustomToneTitle(Uri.parse(uri.toString()))
                binding.customToneIndicator.visibility = View.VISIBLE
                binding.toneImage.setImageResource(R.drawable.ringtone)
                // The picked uri is also held under a temporary key that onCreate and onPause
                // clear.
                Prefs.putString(this,"temCustomTone",uri.toString())
                adapter.notifyDataSetChanged()
                Log.d("selectedItem", uri.toString())
            } catch (e: Exception) {
                Toast.makeText(this, "select audio from music app", Toast.LENGTH_SHORT).show()
                Log.e("ErrorFile", "Error: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the "title" column of the first row the content resolver returns for the uri and
     * stores it under the title key for toneType. An empty cursor or a null query stores a null
     * title, and a toneType outside 0 to 3 stores nothing.
     */
    private fun loadCustomToneTitle(uri: Uri) {
        var title: String? = null
        val cursor: Cursor? = contentResolver?.query(uri, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val index = it.getColumnIndex("title")
                title = it.getString(index)
            }
        }

        cursor?.close()
        when (toneType) {
            0 -> Prefs.putString(this, "customMotionTitle", title)

            1 -> Prefs.putString(this, "customPocketTitle", title)

            2 -> Prefs.putString(this, "customUnPlugChargerTitle", title)

            3 -> Prefs.putString(this, "customFullChargeTitle", title)
        }

    }


    /**
     * Opens TonesActivity with the current toneType before the default back handling closes this
     * screen.
     */
    override fun onBackPressed() {
        val intent = Intent(this, TonesActivity::class.java)
        intent.putExtra("TonesActivity",toneType)
        startActivity(intent)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectedToneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Clears any temporary picked uri left from an earlier visit.
        Prefs.putString(this, "temCustomTone", null)

        // Missing extras give type 0, position 0 and the built-in path.
        toneType = intent.getIntExtra("value",0)
        selectedIndex = intent.getIntExtra("selectedItem",0)
        isCustomTone = intent.getBooleanExtra("customTone",false)
        Log.e("earPhoneSmart","earPhoneSmart : $toneType" )
        setupToolbar()
        // The custom path first makes the player from a bundled sound, and playCustomTone then
        // swaps in the stored uri. With no stored uri for this type, the bundled sound stays
        // loaded but is not started.
        if (isCustomTone) {
            mediaPlayer = MediaPlayer.create(this, R.raw.alarm_clock_5)
            when (toneType) {

                0 -> {
                    if (AppUtils.getString(this, "customMotionTone", null) != null) {
                        binding.customToneIndicator.visibility = View.VISIBLE
                        customToneUri =
                            Uri.parse(AppUtils.getString(this, "customMotionTone", null))
                        binding.toneImage.setImageResource(R.drawable.ringtone)
                    }
                }

                1 -> {
                    if (AppUtils.getString(this, "customPocketTone", null) != null) {
                        binding.customToneIndicator.visibility = View.VISIBLE
                        customToneUri =
                            Uri.parse(AppUtils.getString(this, "customPocketTone", null))
                        binding.toneImage.setImageResource(R.drawable.ringtone)
                    }
                }

                2 -> {
                    if (AppUtils.getString(this, "customUnPlugChargerTone", null) != null) {
                        binding.customToneIndicator.visibility = View.VISIBLE
                        customToneUri =
                            Uri.parse(AppUtils.getString(this, "customUnPlugChargerTone", null))
                        binding.toneImage.setImageResource(R.drawable.ringtone)
                    }
                }

                3 -> {
                    if (AppUtils.getString(this, "customFullChargeTone", null) != null) {
                        binding.customToneIndicator.visibility = View.VISIBLE
                        customToneUri =
                            Uri.parse(AppUtils.getString(this, "customFullChargeTone", null))
                        binding.toneImage.setImageResource(R.drawable.ringtone)
                    }
                }
            }
            playCustomTone()
        } else {
            loadSelectedTone()
        }

        binding.playPauseButton.setOnClickListener(ToneClickListener(this, 0))
        binding.resetButton.setOnClickListener { resetTone() }
        binding.saveButton.setOnClickListener {
            // the custom tone is stored under the same key that onCreate reads it from
            val toneKey = when (toneType) {
                0 -> "customMotionTone"
                1 -> "customPocketTone"
                2 -> "customUnPlugChargerTone"
                else -> "customFullChargeTone"
            }
            saveChanges(toneType, toneKey)
        }

        binding.customToneButton.setOnClickListener(ToneClickListener(this, 3))

        // The shared ad helper is given this activity and the enabled flag before the banner is
        // requested.
        val bannerAdManager = AdLoaderHelper.getInstance()
        val adUnitId = AdConfig.getInstance().bannerAdUnitId
        bannerAdManager.activity = this
        bannerAdManager.adsEnabled = AdConfig.getInstance().bannerEnabled
        Log.i("BannerAdView", "onLoadAd 3")
        bannerAdManager.loadBanner(adUnitId, bannerAdManager.adsEnabled, false)
        val recyclerView = binding.customToneRv
        recyclerView.layoutManager = GridLayoutManager(this, 1)
        // The callback only records the clicked position in selectedIndex, which saveChanges and
        // resetTone read later.
        adapter = ToneAdapter(
            this,
            AppUtils.getToneList(this)
            ,
            toneType,
            { position ->
                selectedIndex = position

            }
        )
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
        Log.e("tunePosition","tune : $toneType selectedItem : $selectedIndex" )
        binding.defaultToneText.setOnClickListener {
            resetToDefault()
        }
    }


    override fun onPause() {
        super.onPause()
        // Drops the temporary picked uri whenever the screen leaves the foreground.
        Prefs.putString(
            this, "temCustomTone", null)
        // The player is never made when selectedIndex is negative on the non-custom path.
        if (::mediaPlayer.isInitialized && mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            binding.playPauseButton.setImageResource(R.drawable.play_icon)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::mediaPlayer.isInitialized) mediaPlayer.release()
    }

    /**
     * Flips the player between paused and looping playback and sets the button icon to match. If
     * no player was made, it does nothing.
     */
    fun togglePlayback() {
        if (::mediaPlayer.isInitialized) mediaPlayer.let {
            if (it.isPlaying) {
                it.pause()
                binding.playPauseButton.setImageResource(R.drawable.play_icon)
            } else {
                Log.e("media","startplaying")
                mediaPlayer.setVolume(volume, volume)
                mediaPlayer.start()
                mediaPlayer.isLooping = true
                binding.playPauseButton.setImageResource(R.drawable.pause_icon)
            }
        }
    }

    fun resetTone() {
        // loadSelectedTone replaces this player, released first, with a new one. togglePlayback
        // then starts the new player. With a negative selectedIndex there is none to load, and the
        // player is left as it is.
        if (selectedIndex >= 0) {
            if (::mediaPlayer.isInitialized) mediaPlayer.release()
            loadSelectedTone()

            togglePlayback()
        }
        binding.customToneRv.scrollToPosition(selectedIndex)
        adapter.notifyDataSetChanged()
     }

    /**
     * Swaps in the bundled default sound, moves the selection to position 0 and starts playback. A
     * newly made player is not playing, so togglePlayback starts it. customToneUri is left as it
     * is, so a save after this still takes the custom branch when a custom tone was picked or
     * stored.
     */
    private fun resetToDefault() {
        if (::mediaPlayer.isInitialized) mediaPlayer.release()
        mediaPlayer = MediaPlayer.create(this, R.raw.alarm_clock_2)
        selectedIndex = 0
        binding.customToneRv.scrollToPosition(selectedIndex)
        adapter.notifyDataSetChanged()
        togglePlayback()
    }



    private fun setupToolbar() {
        // The !! needs the layout to hold a MaterialToolbar with id settingAction.
        findViewById<MaterialToolbar>(R.id.settingAction)!!.apply {
            setNavigationIcon(R.drawable.back_arrow)

            // Set the title using resources
            title = resources.getString(R.string.select_tune)
            // Like onBackPressed, this returns to TonesActivity with toneType, but it calls finish
            // itself.
            setNavigationOnClickListener {
                val intent = Intent(this@SelectedToneActivity, TonesActivity::class.java)
                intent.putExtra("TonesActivity",toneType)
                startActivity(intent)
                finish()
                // The player is only paused and reset if it is playing. An idle or never made
                // player is left as it is.
                if (::mediaPlayer.isInitialized) mediaPlayer.let {
                    if (it.isPlaying) {
                        it.pause()
                        it.reset()
                        binding.playPauseButton.setImageResource(R.drawable.play_icon)
                    }
                }
            }
            menu.clear()
        }
    }



    /**
     * Does nothing unless a "toneFor" JSON string is stored. With a custom uri, it deletes the
     * cached file named by the key, hands the uri to ToneFiles.copyToCache under that name and
     * stores the uri string under the same key. Otherwise it writes selectedIndex minus one into
     * the field for type, so position 3 is saved as 2. It then clears the custom key for toneType,
     * so onCreate no longer finds a custom tone for that type.
     */
    fun saveChanges(type: Int, destinationFileName: String) {
        val json = AppUtils.getString(this, "toneFor", null)
        json?.let {
            if (customToneUri != null) {
                try {
                    Log.e("customTune", "customTuneType : notnullcustomtune")
                    val tone = File(cacheDir, destinationFileName)
                    tone.delete()
                    customToneUri.let { uri ->
                        ToneFiles.copyToCache(
                            this,
                            uri!!, destinationFileName
                        )
                    }
                    // The tone is saved and the screen closed only after the copy succeeds. A failed
                    // copy leaves the saved tone as it was and the screen open, with a toast.
                    Prefs.putString(this, destinationFileName, customToneUri.toString())
                    Log.e("checkfl", "true1")
                    finish()
                    Log.e("audiUri", "customClappingTone : notnullcustomtune")
                } catch (e: Exception) {
                    Log.e("audiUri", "Exception: $e")
                    Toast.makeText(this, "Could not save the custom tone", Toast.LENGTH_SHORT).show()
                }
            } else {
                val toneFor = gson.fromJson(it)
                when (type) {
                    0 -> {
                        toneFor.motionTone = selectedIndex - 1
                        Log.e("saveChanges", selectedIndex.toString())
                    }

                    1 -> toneFor.pocketTone = selectedIndex - 1
                    2 -> toneFor.unplugTone = selectedIndex - 1
                    3 -> toneFor.fullChargeTone = selectedIndex - 1
                }
                Prefs.putString(this, "toneFor", gson.serialize(toneFor))
                customToneUri = null
                // Uses toneType, not type; the save button passes the same value for both.
                when (toneType) {
                    0 -> Prefs.putString(this, "customMotionTone", null)

                    1 -> Prefs.putString(this, "customPocketTone", null)

                    2 -> Prefs.putString(this, "customUnPlugChargerTone", null)

                    3 -> Prefs.putString(this, "customFullChargeTone", null)
                }
                Log.e("checkfl", "true1")
                finish()
                Log.e("saveChanges", "$type")
            }
        }
    }

    /**
     * Makes a player for the tone list entry at selectedIndex and shows its icon, while a negative
     * index loads nothing. It does not release an earlier player, so resetTone releases it before
     * calling. An index past the end of the list throws here.
     */
    private fun loadSelectedTone() {
        binding.apply {
            if (selectedIndex >= 0) {
                val tone = AppUtils.getToneList(this@SelectedToneActivity)[selectedIndex]
                Log.e("sfdfsfsfs","setTune: $tone ,$selectedIndex")
                mediaPlayer = MediaPlayer.create(this@SelectedToneActivity, tone.sound)
                    toneImage.setImageResource(tone.iconRes)

            }
        }
    }

    /**
     * When the player is idle, it reloads it from customToneUri, sets it to loop, prepares it
     * synchronously and starts it; when it is playing, it pauses it. A null customToneUri leaves
     * an idle player as it is. Any failure, including reading a player that was never made, is
     * only logged, and the icon keeps its state.
     */
    fun playCustomTone() {
        try {
            if (!mediaPlayer.isPlaying) {
                Log.e("media", "CustomTunePlaying")
                customToneUri?.let {
                    mediaPlayer.reset()
                    customToneUri?.let { uri ->
                        mediaPlayer.setDataSource(this@SelectedToneActivity, uri)
                    }
                    mediaPlayer.isLooping = true
                    mediaPlayer.prepare()
                    mediaPlayer.start()
                    binding.playPauseButton.setImageResource(R.drawable.pause_icon)
                }
            } else {
                Log.e("media", "CustomTuneStop")
                mediaPlayer.pause()
                binding.playPauseButton.setImageResource(R.drawable.play_icon)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception $e")
        }
        Log.e("gesture33", "systemTone not null$customToneUri")
    }

}
