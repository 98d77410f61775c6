/*
 * Takes in-game purchases through one of three carrier billing libraries and tracks how many
 * succeeded. The constructor picks a provider type from the SIM, and that type is used by the
 * static lifecycle dispatchers and by Pay(int). Pay(int) maps a purchase index to the provider's
 * name, price and code tables and calls a Pay_* method. The Pay_* method stores the request in
 * static fields and starts a thread whose run() posts the library call to the shared handler.
 * Library callbacks then update the static result state, the success counter and the busy flag,
 * which callers poll.
 */
package org.cocos2dx.lib;

import android.api.rms.RecordStore;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.spe.jidi.listener.PPAgent;
import com.unicom.dcLoader.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.HashMap;
import java.util.Map;

public class SmsSDK implements Runnable {

	private static final int Providers_FREE = -1;
	private static final int Providers_MM = 1;
	private static final int Providers_LT = 2;
	private static final int Providers_DX = 3;
	private static final int Providers_YD = 4;

	/**
	 * These select the routine run() executes and are numbered apart from the Providers_* values:
	 * DX is 1 here but 3 as a provider.
	 */
	private static final int SDK_TYPE_DX = 1;
	private static final int SDK_TYPE_YD = 3;
	private static final int SDK_TYPE_MM = 4;
	private static final int SDK_TYPE_LT = 2;
	private static final int REC_NONE = 0;
	/**
	 * YD_CODE and YD_MONEY are parallel by purchase index, with amounts in hundredths, so index 2
	 * gives code "002" and 900.
	 */
	private String YD_CODE[] = new String[] { "010","001", "002", "003", "004",
			"012", "011" };
	private int YD_MONEY[] = new int[] { 29 * 100, 20 * 100, 9 * 100, 6 * 100,
			1 * 100, 29 * 100, 20 * 100 };
	/**
	 * Written by a Pay_* method just before its thread starts; run() reads it on that thread.
	 */
	private static int SDK_TYPE;

	private static final int SEND_CANCLE = 2;
	private static final int SEND_SUCCESS = 1;
	private static final int SEND_FAIL = 2;
	private static String PAY_Name;
	private static String PAY_Tel;
	private static String PAY_Money;
	private static String PAY_Code;
	private static String PAY_Help;
	private static String PAY_SUCCESS_About;
	private static String PAY_SMS;
	/**
	 * A no-argument Handler binds to the looper of the thread that first initializes this class,
	 * so every posted payment call runs there.
	 */
	private static Handler handler = new Handler();

	/**
	 * The LT_* and DX_* tables have four entries each, parallel by the index passed to Pay(int).
	 */
	private static String[] LT_NAME = { "钻石大礼包", "钻石礼包", "钻石小礼包", "钻石兑换" };
	private static String[] LT_MONEY = { "29", "19", "9", "6" };
	private static String[] LT_CODE = { "140320029631", "140320029632",
			"140320029633", "140320029634" };
	private static String[] LT_SMS = { "001", "002", "003", "004" };

	private static String[] DX_code = { "TOOL4", "TOOL3", "TOOL2", "TOOL1" };
	private static String[] DX_NAME = { "钻石大礼包", "钻石礼包", "钻石小礼包", "钻石兑换" };
	private static String[] DX_MONEY = { "20", "15", "7", "4" };

	/**
	 * Zero means not yet detected; CheckTelNumber fills it once, and later instances keep the
	 * first value.
	 */
	private static int ProvidersType = 0;
	private static int SEND_STATE = REC_NONE;
	private static int BUY_ID;
	/**
	 * Busy flag: set when a request starts and cleared only in a library callback, so while a
	 * result is pending every Pay_* call is ignored.
	 */
	private static boolean isbuy = false;
	/**
	 * Counts successful purchases; callers read it and consume it through setSendOkLike, and
	 * InitBankMoney reloads it from storage.
	 */
	private static int send_OK_like = 0;

	public SmsSDK() {

		CheckTelNumber();
	}

	private void CheckTelNumber() {

		if (ProvidersType == 0)
			ProvidersType = getMobileType(Cocos2dxActivity.Instance);

	}

	/**
	 * The subscriber ID is checked first and the SIM operator only if that gave nothing. Any
	 * exception, such as a null operator string, and any unmatched result both yield Providers_YD,
	 * so the value returned is never 0.
	 */
	public static int getMobileType(Context context) {
		int type = 0;
		try {
			TelephonyManager iPhoneManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			String iMSI = iPhoneManager.getSubscriberId();

			if (iMSI != null && iMSI.length() > 0) {
				if (iMSI.startsWith("46000") || iMSI.startsWith("46002"))
					type = Providers_YD;
				else if (iMSI.startsWith("46001"))
					type = Providers_LT;
				else if (iMSI.startsWith("46003"))
					type = Providers_DX;
			}

			String iNumeric = iPhoneManager.getSimOperator();

			if (iNumeric.length() > 0) {
				if (type == 0) {
					if (iNumeric.equals("46000") || iNumeric.equals("46002"))
						type = Providers_YD;
					else if (iNumeric.equals("46001"))
						type = Providers_LT;
					else if (iNumeric.equals("46003"))
						type = Providers_DX;
				}
			}
		} catch (Exception exc) {
			type = Providers_YD;
		}
		if (type == 0)
			type = Providers_YD;

		return type;

	}

	int getProviders() {

		return ProvidersType;

	}

	@Override
	public void run() {
		// Runs on the thread started by a Pay_* method and only posts work to the handler. Any
		// SDK_TYPE without a case marks the request failed and frees the busy flag.
		switch (SDK_TYPE) {
		case SDK_TYPE_DX:
			SendSms_DX();
			break;
		case SDK_TYPE_LT:
			SendSms_LT();
			break;
		case SDK_TYPE_YD:
			SendSms_YD();
			break;
		default:
			SEND_STATE = SEND_FAIL;
			isbuy = false;
			break;
		}
	}

	private void Pay(String Tel, String code) {
		if (isbuy == false) {
			isbuy = true;
			PAY_Code = code;
			PAY_Tel = Tel;
			SDK_TYPE = REC_NONE;

			new Thread(this).start();
		}
	}

	/**
	 * The request fields are static, so they describe only the latest accepted request.
	 */
	public void Pay_DX(String name, String money, String code) {

		if (isbuy == false) {
			isbuy = true;
			PAY_Name = name;
			PAY_Money = money;
			PAY_Code = code;
			SDK_TYPE = SDK_TYPE_DX;
			new Thread(this).start();

		}
	}

	public void Pay_LT(String name, String money, String code, String sms) {

		if (isbuy == false) {
			isbuy = true;
			PAY_Name = name;
			PAY_Money = money;
			PAY_Code = code;
			PAY_SMS = sms;
			SDK_TYPE = SDK_TYPE_LT;
			new Thread(this).start();
		}
	}

	public void Pay_MM(String code) {
		if (isbuy == false) {
			isbuy = true;
			PAY_Code = code;
			SDK_TYPE = SDK_TYPE_MM;
			new Thread(this).start();
		}
	}

	public void Pay_YD(String code) {

		if (isbuy == false) {
			isbuy = true;
			PAY_Code = code;
			SDK_TYPE = SDK_TYPE_YD;
			new Thread(this).start();
		}
	}

    /**
     * ID must be a valid index into the tables for the detected provider, from 0 to 3 for LT and
     * DX. A larger ID throws before any request starts. BUY_ID changes only when no purchase is
     * pending, because SendSms_YD reads it later to pick the price.
     */
    public void Pay(int ID) {
        if (isbuy == false)
            BUY_ID = ID;
        switch (ProvidersType) {

            // The free path counts a success at once, with no library call and no busy flag.
            case Providers_FREE:
                send_OK_like++;
                SEND_STATE = SEND_SUCCESS;
                break;

            case Providers_LT:
                Pay_LT(LT_NAME[ID], LT_MONEY[ID], LT_CODE[ID], LT_SMS[ID]);

                break;

            case Providers_DX:
                Pay_DX(DX_NAME[ID], DX_MONEY[ID], DX_code[ID]);
                break;

            case Providers_YD:
                Pay_YD(YD_CODE[ID]);
                break;
        }

    }

	/**
	 * With a count of 3, setSendOkLike(1) leaves 2, because the argument is subtracted and does
	 * not replace the count.
	 */
	public int getSendOkLike() {
		return send_OK_like;
	}

	public void setSendOkLike(int sublike) {
		send_OK_like -= sublike;
	}

	public boolean Messaging() {
		return isbuy;
	}

	public int getMessageState() {
		return SEND_STATE;
	}

	public void setMessageState(int state) {
		SEND_STATE = state;
	}

	/**
	 * Reads the first int of record 1 in the "Bank" record store and replaces the success counter
	 * with it. A missing store, an empty store or any read error leaves result at 0, so the
	 * counter resets.
	 */
	public void InitBankMoney() {
		int result = 0;

		try {
			// 打开记录库
			RecordStore rs = RecordStore.openRecordStore("Bank", true);
			byte[] data;
			// 如果有记录先读取记录
			if (rs.getNumRecords() > 0) {
				data = rs.getRecord(1);
				ByteArrayInputStream bais = new ByteArrayInputStream(data);
				DataInputStream dis = new DataInputStream(bais);
				result = dis.readInt();

				bais.close();
				dis.close();
			}
			rs.closeRecordStore();
		} catch (Exception e) {
		}
		send_OK_like = result;

	}

	/**
	 * The value is written as a four-byte int, which InitBankMoney reads back. Record 1 is
	 * replaced if one exists, otherwise it is added. Errors are swallowed, and if serialization
	 * fails data stays null, so the second step throws and the stored record is left as it was.
	 */
	public void saveBankMoney(int Money) {
		ByteArrayOutputStream baos;
		DataOutputStream dos;
		byte[] data = null;
		try {

			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);

			dos.writeInt(Money);
			data = baos.toByteArray();

			baos.close();
			dos.close();
		} catch (Exception e) {
		}

		try {
			// 打开记录库
			RecordStore rs = RecordStore.openRecordStore("Bank", true);
			if (rs.getNumRecords() > 0)// 有记录则替换变量
				rs.setRecord(1, data, 0, data.length);
			else
				// 否则添加变量
				rs.addRecord(data, 0, data.length);

			rs.closeRecordStore();
		} catch (Exception e) {
		}

	}

	/**
	 * These dispatchers act only after a constructor has set ProvidersType; while it is still 0 no
	 * case matches and nothing runs.
	 */
	public static void InitSDK() {
		switch (ProvidersType) {

		case Providers_FREE:

			break;
		case Providers_MM:
			break;
		case Providers_LT:

			InitSDK_LT();
			break;
		case Providers_DX:

			InitSDK_DX();
			break;
		case Providers_YD:

			InitSDK_YD();
			break;
		}

	}

	public static void PauseSDK() {

		switch (ProvidersType) {

		case Providers_FREE:

			break;
		case Providers_MM:
			break;
		case Providers_LT:
			PauseSDK_LT();
			break;
		case Providers_DX:
			PauseSDK_DX();
			break;
		case Providers_YD:
			PauseSDK_YD();
			break;
		}
	}

	public static void ResumeSDK() {

		switch (ProvidersType) {

		case Providers_FREE:

			break;
		case Providers_MM:
			break;
		case Providers_LT:
			ResumeSDK_LT();
			break;
		case Providers_DX:
			ResumeSDK_DX();
			break;
		case Providers_YD:
			ResumeSDK_YD();
			break;
		}

	}

	 public static void DestroySDK() {
	
	 switch (ProvidersType) {
	
	 case Providers_FREE:
	
	 break;
	 case Providers_MM:
	 break;
	 case Providers_LT:
	 DestroySDK_LT();
	 break;
	 case Providers_DX:
	 DestroySDK_DX();
	 break;
	 case Providers_YD:
	 DestroySDK_YD();
	 break;
	 }
	
	 }

	// 电信

	public static void InitSDK_DX() {

        EgamePay.init(Cocos2dxActivity.Instance);
	}

	public static void PauseSDK_DX() {
        EgameAgent.onPause(Cocos2dxActivity.Instance);

    }

	public static void ResumeSDK_DX() {
        EgameAgent.onResume(Cocos2dxActivity.Instance);

	}

	public static void DestroySDK_DX() {

	}

	public void SendSms_DX() {

		handler.post(new Runnable() {
			@Override
			public void run() {

                try {
                    // Waits 300 ms on the handler's thread before the payment call.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                HashMap<String, String> payParams = new HashMap<String, String>();
                payParams.put("toolsAlias", PAY_Code);
                payParams.put("toolsDesc", PAY_Name);

                // Each callback clears the busy flag. Only paySuccess increments the counter.
                EgamePay.pay(Cocos2dxActivity.Instance, payParams,
                        new EgamePayListener() {
                            @Override
                            public void paySuccess(Map<String, String> params) {
                                send_OK_like++;
                                SEND_STATE = SEND_SUCCESS;
                                isbuy = false;
                            }

                            @Override
                            public void payFailed(Map<String, String> params,
                                    int errorInt) {
                                SEND_STATE = SEND_FAIL;
                                isbuy = false;
                            }

                            @Override
                            public void payCancel(Map<String, String> params) {
                                SEND_STATE = SEND_CANCLE;
                                isbuy = false;
                            }

                        });

            }
		});
	}

	// 联通
	public static void InitSDK_LT() {

	}

	public static void PauseSDK_LT() {
		 Utils.getInstances().onPause(Cocos2dxActivity.Instance);

	 }

	public static void ResumeSDK_LT() {
		 Utils.getInstances().onResume(Cocos2dxActivity.Instance);

	 }

	public static void DestroySDK_LT() {
	}

	public void SendSms_LT() {
		handler.post(new Runnable() {
			@Override
			public void run() {

				// The result arrives in PayResultListener, which updates the shared state and
				// clears the busy flag.
				Utils.getInstances().pay(Cocos2dxActivity.Instance, PAY_SMS,
						new PayResultListener());

			}
		});
	}

	// 移动
	public static void InitSDK_YD() {

	}

	public static void PauseSDK_YD() {

	}

	public static void ResumeSDK_YD() {

	}

	public static void DestroySDK_YD() {

	}
    public void SendSms_YD() {
        handler.post(new Runnable() {
            @Override
            public void run() {

                // The item code is PAY_Code with a fixed prefix, and the price comes from YD_MONEY
                // at BUY_ID. With BUY_ID 0 the code ends in "010" and the price is 2900.
                PPAgent.pay(Cocos2dxActivity.Instance, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        Bundle b = msg.getData();
                        // A reply with no data bundle leaves isbuy true, so later purchases stay
                        // blocked. Code 0 counts as success and any other value as failure.
                        if (b != null) {
                            int code = b.getInt("code");
                            if (code == 0) {
                                send_OK_like++;
                                SEND_STATE = SEND_SUCCESS;
                            } else {
                                SEND_STATE = SEND_FAIL;
                            }
                            isbuy = false;

                        }
                    }
                }, "HH00014AH" + PAY_Code, YD_MONEY[BUY_ID], null, true);

            }
        });

    }

    // 联通支付结果回调：1 成功，2 失败，3 取消
    public static class PayResultListener implements
            Utils.UnipayPayResultListener {
        @Override
        public void PayResult(String flag, int resultCode,
                              int extraCode, String invokeId) {

            // An unlisted result code leaves SEND_STATE unchanged, and no toast is shown.
            switch (resultCode) {

                case 2:
                    SEND_STATE = SEND_FAIL;
                    Toast.makeText(Cocos2dxActivity.Instance, "支付失败" + invokeId,
                            Toast.LENGTH_SHORT).show();

                    break;
                case 1:

                    send_OK_like++;
                    SEND_STATE = SEND_SUCCESS;
                    Toast.makeText(Cocos2dxActivity.Instance, "支付成功", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    SEND_STATE = SEND_CANCLE;

                    Toast.makeText(Cocos2dxActivity.Instance, "支付取消", Toast.LENGTH_SHORT).show();
                    break;
                default:

                    break;
            }

            // Runs after every branch, including the default branch, so any reply releases the
            // next purchase.
            isbuy = false;
        }
    }

}
