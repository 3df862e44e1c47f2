/*
 * Holds one bias as a fixed record of id, name and explanation. A question's bias id refers to
 * this id, and there are no setters.
 */
package jp.eldeza.apli.biasdiagnosis;

/**
 * <B>バイアス  クラス</B>
 *
 */
public class Bias {

	private int id;					// バイアスID（設問の biasId と対応）
	private String name;			// バイアス名
	private String explanation;		// 説明文

	public Bias(int id, String name, String explanation) {
		this.id = id;
		this.name = name;
		this.explanation = explanation;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getExplanation() {
		return explanation;
	}
}
