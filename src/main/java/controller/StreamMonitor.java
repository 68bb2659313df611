/*
 * Accumulates per-sample stream statistics into a StreamMonitoringBean. Each recordSample call
 * stores the delay and jitter as current value, running maximum and running sum. It then turns
 * this app uid's download and upload byte counters into KB/s rates against the bean's last time
 * stamp. isWarmedUp reports whether more samples than sampleLimit have been recorded.
 */
package controller;

import app.util.SharedPrefs;
import app.util.TrafficUtils;

import com.calnelor.cloudgame.bean.StreamMonitoringBean;
import com.calnelor.common.base.LoadingDialogManager;

import java.text.DecimalFormat;

public class StreamMonitor {
   public int uid;
   public StreamMonitoringBean monitoringBean;
   public DecimalFormat decimalFormat = new DecimalFormat("0.00");
   public int sampleLimit;

   public StreamMonitor(int sampleLimit) {
      // Builds a fresh bean from the "t_id" string in shared preferences, with "" when it is
      // absent, then delegates to the two-argument constructor for the uid lookup.
      this(new StreamMonitoringBean(SharedPrefs.getString(LoadingDialogManager.INSTANCE.getApplication(), "t_id", "")), sampleLimit);
   }

   public void recordSample(int delay, int jitter) {
      StreamMonitoringBean bean = this.monitoringBean;
      // The count grows by one per call, as do allLag, allJitter, allRx and allTx, so each sum
      // divided by count is a per-sample mean. For example, delays of 40 and 60 give allLag 100
      // and count 2, a mean of 50.
      bean.setCount(bean.getCount() + 1);
      this.monitoringBean.setCurLag(delay);
      bean = this.monitoringBean;
      bean.setMaxLag(Math.max(delay, bean.getMaxLag()));
      bean = this.monitoringBean;
      bean.setAllLag(bean.getAllLag() + delay);
      this.monitoringBean.setCurJitter(jitter);
      bean = this.monitoringBean;
      bean.setMaxJitter(Math.max(jitter, bean.getMaxJitter()));
      bean = this.monitoringBean;
      bean.setAllJitter(bean.getAllJitter() + jitter);
      // traffic rates in KB per elapsed whole second since the previous sample
      long rx = TrafficUtils.getDownloadBytes(this.uid);
      // The elapsed time is taken in seconds with its fraction, at least 1 ms.
      // Example: 2,048,000 bytes in 2,000 ms gives 2,048,000/2/1024 = 1000 KB/s.
      double speedRx = (rx - this.monitoringBean.getLastRx()) / (Math.max(1L, System.currentTimeMillis() - this.monitoringBean.getTime()) / 1000.0) / 1024.0;
      this.monitoringBean.setCurRx(speedRx);
      bean = this.monitoringBean;
      bean.setAllRx(bean.getAllRx() + speedRx);
      bean = this.monitoringBean;
      bean.setMaxRx(Math.max(speedRx, bean.getMaxRx()));
      // Storing the counter here means the next delta covers only the bytes moved after this
      // sample.
      this.monitoringBean.setLastRx(rx);
      long tx = TrafficUtils.getUploadBytes(this.uid);
      double speedTx = (tx - this.monitoringBean.getLastTx()) / (Math.max(1L, System.currentTimeMillis() - this.monitoringBean.getTime()) / 1000.0) / 1024.0;
      this.monitoringBean.setCurTx(speedTx);
      bean = this.monitoringBean;
      bean.setAllTx(bean.getAllTx() + speedTx);
      bean = this.monitoringBean;
      bean.setMaxTx(Math.max(speedTx, bean.getMaxTx()));
      this.monitoringBean.setLastTx(tx);
      // The time stamp is updated only after both rates. Setting it between them would make the
      // upload interval close to zero, so it would be clamped to 1 ms and give a huge rate.
      this.monitoringBean.setTime(System.currentTimeMillis());
   }

   public StreamMonitor(StreamMonitoringBean bean, int sampleLimit) {
      this.monitoringBean = bean;
      this.sampleLimit = sampleLimit;
      this.uid = TrafficUtils.getAppUid(LoadingDialogManager.INSTANCE.getApplication());
   }

   public StreamMonitoringBean getMonitoringBean() {
      return this.monitoringBean;
   }

   public boolean isWarmedUp() {
      // The comparison is strict: with sampleLimit 5, this becomes true on the sixth sample.
      return this.monitoringBean.getCount() > this.sampleLimit;
   }
}
