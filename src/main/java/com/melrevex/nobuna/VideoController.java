/*
 * Plays a queue of scenes in a YouTube player and keeps playback inside each scene's start and
 * stop times. playVideo takes the scene at the cursor, fetching a new batch from VideoRetriever
 * when the current batch is used up, and loadVideo attaches a listener that reacts to play, seek,
 * pause and stop. A java.util.Timer task fires at the scene's stop time, seeks back to the start
 * and pauses, and reschedules itself if it fires too early. releasePlayer and the timer task
 * synchronize on the controller, so the player isn't released while the task is using it.
 */
package com.melrevex.nobuna;

import com.melrevex.nobuna.scene.Scene;
import com.melrevex.nobuna.util.Log;
import com.google.android.youtube.player.YouTubePlayer;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class VideoController {
	private YouTubePlayer player;
	private PlayActivity activity;
	
	private Scene currentScene;
	
	private VideoRetriever retriever;
	private Vector<Scene> videos;
	/**
	 * Index into videos; once it passes the end, playVideo fetches a new batch and resets it to 0.
	 */
	private int cursor = 0;
	
	private Timer timer;
	private TimerTask task;
		
	public VideoController(YouTubePlayer player, PlayActivity activity) {
		super();
		this.player = player;
		this.activity = activity;
	}
	public YouTubePlayer getPlayer() {
		return player;
	}

	public void setPlayer(YouTubePlayer player) {
		this.player = player;
	}
	
	private void loadVideo() {
		
		if (currentScene != null && player != null) {
			player.loadVideo(currentScene.getRefId());
			player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
				
				@Override
				public void onStopped() { stopTimer(); }
				
				@Override
				public void onSeekTo(int time) {
					controlTimeBoundaries(time);
				}
				
				@Override
				public void onPlaying() {
					// When the position is inside the scene, the sentence is drawn; otherwise
					// controlTimeBoundaries has already sought back to the start, and the timer is
					// rescheduled from the current position.
					if (controlTimeBoundaries(-1))
						activity.drawSceneSentence(currentScene);
					else
						startTimer(false);
				}
				
				@Override
				public void onPaused() { stopTimer(); }
				
				@Override
				public void onBuffering(boolean isBuffering) {}
			});
		}
	}
	
	/**
	 * Advances before playing, so the first call after a batch of five moves the cursor to 5 and
	 * triggers a fetch.
	 */
	public void playNextVideo() throws NobunaException {
		cursor++;
		playVideo();
	}
	
	public void playVideo() throws NobunaException {
		stopTimer();
		if (retriever == null)
			retriever = new VideoRetriever();
		
		// Example: with five scenes loaded and the cursor at 5, a new batch is fetched and the
		// cursor goes back to 0.
		if (videos == null || cursor >= videos.size()) {
			videos = retriever.getVideos();
			cursor = 0;
		}
		
		// An empty batch throws too, and the next call fetches again.
		if (videos == null || videos.isEmpty())
			throw new NobunaException("Error accessing to videos: server not ready");
		
		currentScene = videos.get(cursor);
		if (currentScene != null)
			loadVideo();
	}
	
	public void pauseVideo() {
		if (player != null)
			player.pause();
	}

	/**
	 * Synchronized with the timer task, so the task never sees a player that is halfway through
	 * being released.
	 */
	public synchronized void releasePlayer() {
		if (player != null) {
			player.pause();
			player.release();
			player = null;
			// The timer's thread ends with the player.
			if (timer != null)
				timer.cancel();
			timer = null;
		}
	}
	
	public Scene getCurrentScene() {
		return currentScene;
	}

	public void seekToCurrentScene(){
		if (player != null){
			player.seekToMillis(getCurrentScene().getTimeStart());
			startTimer(true);
		}
		
	}
	
	/**
	 * A time of -1 means "read the player's position". With a scene from 10000 to 15000 ms, a time
	 * of 16000 is out of range, so playback seeks to 10000 and the timer restarts from the scene
	 * start.
	 */
	public boolean controlTimeBoundaries(int time) {
		boolean inBoundaries = false;
		if (player != null) {
			if (time == -1)
				time = player.getCurrentTimeMillis();
			if (time >= getCurrentScene().getTimeStart() && time <= getCurrentScene().getTimeStop())
				inBoundaries = true;
			else
				seekToCurrentScene();
		}
		return inBoundaries;
	}
	
	/**
	 * The Timer is created lazily, and the previous task is cancelled before a new one is
	 * scheduled; a stop time of 0 schedules nothing. The delay is stop minus start, for example
	 * 15000 - 12000 = 3000 ms.
	 */
	public void startTimer(final boolean fromSequenceStart) {
		if (player != null) {
			if (timer == null)
				timer = new Timer();
			
			stopTimer();
			if (getCurrentScene().getTimeStop() != 0){
				
				task = new TimerTask(){
					@Override
					public void run() {
						// releasePlayer waits, so the player stays set while it is used here.
						synchronized (VideoController.this) {
							if (player != null)
								if (player.getCurrentTimeMillis() >= getCurrentScene().getTimeStop()) {
									player.seekToMillis(getCurrentScene().getTimeStart());
									pauseVideo();
								} else 
									startTimer(false);
						}
					}
					
				};
				int startTime;
				if (fromSequenceStart)
					startTime = currentScene.getTimeStart();
				else
					startTime = player.getCurrentTimeMillis();
				
				Log.d("Timer in " + (currentScene.getTimeStop() - startTime));
				timer.schedule(task, currentScene.getTimeStop() - startTime);
			}
		}
	}
	
	/**
	 * Cancels only the pending task; the Timer thread stays alive until releasePlayer cancels it.
	 */
	public void stopTimer() {
		if (task != null)
			task.cancel();
	}
}
