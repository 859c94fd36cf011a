/*
 * Holds a fixed snapshot of one command's link-quality counters and identifiers, copied from a
 * FormField when a report is built. Every field is final and the counts are copied by value, so
 * later increments on the source leave an existing report unchanged. toString renders every field
 * for logging under the label ReaderQualityIndicator.
 */
package app.garnetec;

import com.fenvevo.base.common.util.TimeUtils;

public final class ReaderQualityReport
{
  public final int cmdLength;
  public final String commandId;
  public final int ackRecv;
  public final int ackTimeouts;
  public final long durationMs;
  public final int errorCode;
  public final int errorRecv;
  public final String moduleId;
  public final int nackRecv;
  public final int nackSent;
  public final int recvTimeouts;
  public final int resend;
  public final String rndPed;
  public final String rndSrv;
  public final String seqNo;
  public final int rspLength;
  public final String timeStamp;
  
  /**
   * Copies each of the seventeen fields from source. Only the timestamp is transformed, into a GMT
   * date-and-time string by TimeUtils; the rest are taken as they are.
   */
  public ReaderQualityReport(FormField source)
  {
    timeStamp = TimeUtils.getGMTDateAndTime(source.timestamp);
    durationMs = source.durationMs;
    rspLength = source.rspLength;
    cmdLength = source.cmdLength;
    ackRecv = source.ackRecv;
    errorRecv = source.errorRecv;
    nackRecv = source.nackRecv;
    resend = source.resend;
    nackSent = source.nackSent;
    ackTimeouts = source.ackTimeouts;
    recvTimeouts = source.recvTimeouts;
    errorCode = source.errorCode;
    moduleId = source.moduleId;
    commandId = source.commandId;
    seqNo = source.seqNo;
    rndSrv = source.rndSrv;
    rndPed = source.rndPed;
  }
  
  @Override
  public final String toString()
  {
    // String-valued fields are wrapped in single quotes while numeric ones print bare, so a null
    // string shows as 'null' with its quotes and a zero count as 0.
    StringBuilder sb = new StringBuilder("ReaderQualityIndicator{timeStamp='");
    sb.append(this.timeStamp);
    sb.append('\'');
    sb.append(", durationMs=");
    sb.append(this.durationMs);
    sb.append(", rspLength=");
    sb.append(this.rspLength);
    sb.append(", cmdLength=");
    sb.append(this.cmdLength);
    sb.append(", ackRecv=");
    sb.append(this.ackRecv);
    sb.append(", errorRecv=");
    sb.append(this.errorRecv);
    sb.append(", nackRecv=");
    sb.append(this.nackRecv);
    sb.append(", resend=");
    sb.append(this.resend);
    sb.append(", nackSent=");
    sb.append(this.nackSent);
    sb.append(", ackTimeouts=");
    sb.append(this.ackTimeouts);
    sb.append(", recvTimeouts=");
    sb.append(this.recvTimeouts);
    sb.append(", errorCode=");
    sb.append(this.errorCode);
    sb.append(", moduleId='");
    sb.append(this.moduleId);
    sb.append('\'');
    sb.append(", commandId='");
    sb.append(this.commandId);
    sb.append('\'');
    sb.append(", seqNo='");
    sb.append(this.seqNo);
    sb.append('\'');
    sb.append(", rndSrv='");
    sb.append(this.rndSrv);
    sb.append('\'');
    sb.append(", rndPed='");
    sb.append(this.rndPed);
    sb.append('\'');
    sb.append('}');
    return sb.toString();
  }
}
