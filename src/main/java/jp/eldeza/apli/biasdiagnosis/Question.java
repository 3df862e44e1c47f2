/*
 * Holds one checklist question: its text, the id of the bias it belongs to, and a check flag that
 * starts at 0 and changes only through setCheck.
 */
package jp.eldeza.apli.biasdiagnosis;

/**
 * <B>設問  クラス</B>
 *
 */
public class Question implements java.io.Serializable {

	private String msg;				// 設問文
	private int biasId;				// 該当するバイアスのID
	private int check = 0;			// チェック（1:あり、0:なし）

	public Question(String msg, int biasId) {
		this.msg = msg;
		this.biasId = biasId;
	}

	public String getMsg() {
		return msg;
	}

	public int getBiasId() {
		return biasId;
	}

	public int getCheck() {
		return check;
	}

	public void setCheck(int check) {
		this.check = check;
	}
}
