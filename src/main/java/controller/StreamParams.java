/*
 * Holds the stream settings in one lazily created, process-wide instance. The resolution, bitrate
 * and frame rate are kept as ready-made "&key=value" fragments beside the int mode and level and
 * the float scale. reset restores exactly the values of the field initializers.
 */
package controller;

public class StreamParams {
   /**
    * volatile makes a thread that sees a non-null instance also see its fully initialised fields,
    * which double-checked locking depends on.
    */
   public static volatile StreamParams instance;
   public String resolution = "&s=1920x1080";
   public String videoBitrate = "&vb=0";
   public int mode = 0;
   public String frameRate = "&r=60";
   public int level = 0;
   public float scale = 1.7F;

   public static StreamParams getInstance() {
      if (instance == null) {
         synchronized(StreamParams.class) {
            // The value is checked again under the lock, because another thread may have created
            // the instance while this one waited.
            if (instance == null) {
               instance = new StreamParams();
            }
         }
      }

      return instance;
   }

   public void reset() {
      this.resolution = "&s=" + 1920 + "x" + 1080;
      this.videoBitrate = "&vb=" + 0;
      this.mode = 0;
      this.frameRate = "&r=" + 60;
      this.level = 0;
      this.scale = 1.7F;
   }

   public int getLevel() {
      return this.level;
   }

   public String getFrameRate() {
      return this.frameRate;
   }

   public float getScale() {
      return this.scale;
   }

   public String getVideoBitrate() {
      return this.videoBitrate;
   }

   public int getMode() {
      return this.mode;
   }

   public String getResolution() {
      return this.resolution;
   }

   public void setLevel(int level) {
      this.level = level;
   }

   /**
    * The string is stored as given, so it replaces the whole fragment, including the "&r=" prefix
    * that the default carries.
    */
   public void setFrameRate(String frameRate) {
      this.frameRate = frameRate;
   }

   public void setScale(float scale) {
      this.scale = scale;
   }

   public void setVideoBitrate(String videoBitrate) {
      this.videoBitrate = videoBitrate;
   }

   public void setMode(int mode) {
      this.mode = mode;
   }
}
