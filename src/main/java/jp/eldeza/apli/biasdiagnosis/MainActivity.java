/*
 * Runs a bias self-diagnosis quiz in a single Activity that swaps between three screens by
 * replacing its content view. onCreate builds a fixed catalogue of 21 biases and a pool of
 * questions, each tagged with a bias id, then shuffles the questions and shows the checklist.
 * Check state lives on the Question objects in Questions: the checklist adapter writes it when a
 * box is tapped, and dspList reads it to build the result. The list is saved and restored when the
 * activity is recreated. The scrn field records the current screen and drives both the menu labels
 * and where menu item 1 leads, so every screen change updates it.
 */
package jp.eldeza.apli.biasdiagnosis;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * <B>バイアス診断  クラス</B>
 *
 */
public class MainActivity extends Activity {
		
	private ListView lv = null;			// リストビュー
	private LinearLayout layout_2 = null;
	/**
	 * Cached by onResume and read by onPause to clear the keep-screen-on flag; the lifecycle
	 * always runs onResume before onPause, so it is set by then.
	 */
	private Window window = null; 		// 「スリープさせない」用
	
	/**
	 * Current screen, one of the SCRN_ constants below; dspCheckList, dspList and the web-page
	 * menu items set it, and the menu methods and ListArrayAdapter branch on it.
	 */
	private int scrn = 0;
	public static final int SCRN_CHECKLIST = 0;
	public static final int SCRN_RESULT = 1;
	public static final int SCRN_LIST = 2;
	
	/**
	 * Fixed catalogue built once in onCreate; its ids run 0 to 20 with no repeats, which dspList's
	 * id search relies on.
	 */
	private ArrayList<Bias> Biases = null;
	/**
	 * Rows of the bias screen now shown; index 0 is a null header placeholder, so index n lines up
	 * with adapter position n in ListArrayAdapter.getView.
	 */
	private ArrayList<Bias> DspBiases = null;
	/**
	 * Shuffled questions in display order; each carries its own check flag, so this list is the
	 * whole answer state and is what goes into the saved Bundle.
	 */
	private ArrayList<Question> Questions = null;
	
	Random rnd = new Random();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ステータス・バー非表示
        Window wnd = this.getWindow();
        // Dropping the force-not-fullscreen flag and adding the fullscreen flag hides the status
        // bar for this activity.
        wnd.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        wnd.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // テーマの設定
        setTheme(android.R.style.Theme_Holo);
        
        //バイアス作成
	    Biases = new ArrayList<Bias>();
	    
	    // Each Bias is id, name and explanation; the questions below refer to these by id.
	    Biases.add(new Bias(0, "認知バイアス", "客観性が不確かなものを確かなものと思い込み不合理な判断をすること"));
	    Biases.add(new Bias(1, "確証バイアス", "自分に都合のいい情報のみ集めて都合の悪い情報は無視することで物事を決めつけること"));
	    Biases.add(new Bias(2, "正常性バイアス", "周囲が異常事態になっていても他人事だと思い込み、自分は平常通りに行動すること"));
	    Biases.add(new Bias(3, "ダニング＝クルーガー効果", "能力の低い人ほど根拠なく自身を過大評価すること"));
	    Biases.add(new Bias(4, "ハロー効果", "見た目や肩書などの目立ちやすい特徴の評価に影響されて全体の評価を決めつけること"));
	    Biases.add(new Bias(5, "自己奉仕バイアス", "大した根拠もなく自分の行いについて成功した時は「自分のおかげ」、失敗した時は「自分以外のせい」と決めつけること"));
	    Biases.add(new Bias(6, "過度の一般化バイアス", "少ないサンプルで全体を理解したように思い込むこと"));
	    Biases.add(new Bias(7, "同調性バイアス", "多数派だから正しいと思い込むこと"));
	    Biases.add(new Bias(8, "後知恵バイアス", "結果が出た後に、その結果になるのは事前に予想できて当然だと決めつけること"));
	    Biases.add(new Bias(9, "内集団バイアス", "客観的な根拠がないのに自分が所属する集団や仲間を優秀、正しいと決めつけること"));
	    Biases.add(new Bias(10, "生存者バイアス", "入手しにくい情報を考慮せず入手しやすい情報のみで全体を推測できると思い込むこと"));
	    Biases.add(new Bias(11, "権威バイアス", "権威や専門性のある人の言う事を無条件に正しいと思い込むこと"));
	    Biases.add(new Bias(12, "希少性バイアス", "希少性が高いものや入手が困難なもの、苦労して手に入れたものの価値を高いと思い込むこと"));
	    Biases.add(new Bias(13, "行為者・観察者バイアス", "大した根拠もなく自分の失敗は「自分以外のせい」、他人の失敗は「本人のせい」と決めつけること"));
	    Biases.add(new Bias(14, "アンコンシャスバイアス", "常識や慣習などにより無意識に決めつけること"));
	    Biases.add(new Bias(15, "コンコルド効果", "これ以上やっても無駄になる可能性が高いのをわかっていながら、今までの労力や投資が無駄になる事を認めたくなくて止められないこと"));		
	    Biases.add(new Bias(16, "現状維持バイアス", "現状を維持する事が最良と思い込むこと"));
	    Biases.add(new Bias(17, "現在志向バイアス", "将来の大きな利益よりも現在の小さな利益を優先してしまうこと"));
	    Biases.add(new Bias(18, "アンカリングバイアス", "最初に知らされた情報を無意識に重視し、それ以降の情報はあまり考慮しないで判断する"));
	    Biases.add(new Bias(19, "投影バイアス", "自分は他人と同じ好みや感情、価値観を共有している、またはそれらが未来でも同じままであると思い込むこと"));
	    Biases.add(new Bias(20, "心理的リアクタンス", "強制の内容の良し悪しや正当性に関係なく、他人から強制される事自体に反発したくなること"));	
	    
	    //設問作成
	    ArrayList<Question> tmpQ = new ArrayList<Question>();
	    
	    // Each Question takes its text and the id of the bias it points to; several questions can
	    // share an id (bias 5 has three), which is why dspList removes duplicates.
	    tmpQ.add(new Question("自分の経験を重視するようにしている", 0));
	    tmpQ.add(new Question("自分の直感を重視するようにしている", 0));
	    tmpQ.add(new Question("世間的な評価を重視するようにしている", 0));

	    tmpQ.add(new Question("自分の主張や結論が正しいと裏付ける情報がたくさんある", 1));
	    tmpQ.add(new Question("自分の主張や結論に合わない情報はだいたい的外れなものばかりである", 1));
	    	    	
	    tmpQ.add(new Question("どんな時でも自分は大丈夫だという自信がある", 2));
	    tmpQ.add(new Question("これくらい大したことは無いと思う事が多い", 2));

	    tmpQ.add(new Question("自慢ではないが自分は優秀である", 3));
	    tmpQ.add(new Question("他人に教えを乞うたり書籍等から学ぶ必要はない", 3));
	    
	    tmpQ.add(new Question("一事が万事だと思う", 4));
	    tmpQ.add(new Question("凡人と違う「凄い人」はオーラや雰囲気が違うと思う", 4));
	    
	    tmpQ.add(new Question("自分の能力や努力で成功を勝ち取ってきた", 5));
	    tmpQ.add(new Question("周りに足を引っ張られて失敗する事が多い", 5));
	    tmpQ.add(new Question("自分はツイていないと思う", 5));
	    
	    tmpQ.add(new Question("一般名詞を使って批評する事が多い", 6));

	    tmpQ.add(new Question("自分が多数派だと安心する", 7));
	    tmpQ.add(new Question("周りとの調和を重視する", 7));

	    tmpQ.add(new Question("失敗を事前に予測するのが得意だ", 8));
	    tmpQ.add(new Question("後で考えてみればだいたい予想通りだと思うことが多い", 8));

	    tmpQ.add(new Question("仲間は大切だ", 9));
	    tmpQ.add(new Question("自分と気が合う人は尊敬できる人や優秀な人が多い", 9));

	    tmpQ.add(new Question("自分の目で見た事や聞いた事を重視する", 10));
	    
	    tmpQ.add(new Question("尊敬する人や人生のお手本にしている人がいる", 11));
	    tmpQ.add(new Question("ルールや役割、地位を重視している", 11));

	    tmpQ.add(new Question("「期間限定」や「あと○個で完売」という言葉に弱い", 12));
	    tmpQ.add(new Question("苦労して手に入れたものほど大切にする", 12));
	    
	    tmpQ.add(new Question("他人の努力不足や能力の低さにいら立つことがある", 13));
	    tmpQ.add(new Question("自分は他人よりハンデを背負わされる事が多い", 13));
	    
	    tmpQ.add(new Question("たいていの事は常識で判断できると思う", 14));
	    tmpQ.add(new Question("特に意識せずにやっていることが多い", 14));
	    
	    tmpQ.add(new Question("一度始めたら結果が出るまでやり抜く", 15));

	    tmpQ.add(new Question("現状に満足している", 16));
	    
	    tmpQ.add(new Question("不確かな未来より今を大切にする", 17));
	    
	    tmpQ.add(new Question("自分は判断が早い方だ", 18));
	    tmpQ.add(new Question("自分は行動派だ", 18));
	    
	    tmpQ.add(new Question("自分は感受性が強い方だ", 19));
	    tmpQ.add(new Question("自分には分かり合える友人や恋人、家族がいる", 19));
	    tmpQ.add(new Question("これから先も何も変わらないと思う", 19));
	    
	    tmpQ.add(new Question("その人のための忠告や助言をしてあげても、なぜか反発されることが多い", 20));
	    	    
	    //ランダムに並べ替え
	    Questions = new ArrayList<Question>();
	    // Draws a random index from what remains and moves that question across, giving every
	    // order an equal chance; e.g. with 3 left, rnd(3) returns 0 to 2. The loop stops at size
	    // 0, so rnd is never asked for nextInt(0), which would throw.
	    while(tmpQ.size()>0){
		   int r = rnd(tmpQ.size());
		   Questions.add(tmpQ.remove(r));
	    }
	    
	    // 表示画面の指定
        scrn = SCRN_CHECKLIST;
        
        // 画面表示（メイン）
        dspCheckList();
        
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// 設問の並び順とチェックを復元
		Questions = (ArrayList<Question>) savedInstanceState.getSerializable("Questions");
		dspCheckList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// スリープさせない【開始】
        window=this.getWindow(); // Window オブジェクト取得
        // スクリーン OFF にならないようにする
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // スリープさせない【終了】
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 設問の並び順とチェックを保存
		outState.putSerializable("Questions", Questions);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// スリープさせない【開始】	
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // スリープさせない【終了】
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	/**
     * チェックリスト画面の表示
     */
    private void dspCheckList() {
    	int i;
    	// The menu builders and onOptionsItemSelected switch on scrn, so it must match the screen
    	// being shown.
    	scrn = SCRN_CHECKLIST;
    	// A new layout, adapter and ListView are built on every call, so nothing from the previous
    	// screen carries over; only Questions persists.
    	layout_2 = new LinearLayout(this);
        layout_2.setOrientation(LinearLayout.VERTICAL);
        layout_2.setGravity(Gravity.TOP);
        // 設問データをアダプタに追加
        CheckListArrayAdapter adapter =
            new CheckListArrayAdapter(this, R.layout.listview2);
        // The null item takes position 0, so the adapter's count is Questions.size() + 1.
        adapter.add(null); //1行目は説明
        for (i = 0; i < Questions.size(); i++) {
            adapter.add(Questions.get(i));
        }
        // リスト表示の準備
        ListView lv = new ListView(this);
        lv.setAdapter(adapter);

        // リスト表示
        layout_2.addView(lv);
              
        // 画面表示
        setContentView(layout_2);
    }
    
    /** 
     * カスタムリスト表示 
     *  
     */ 
    private class CheckListArrayAdapter extends ArrayAdapter<Question> { 
        LayoutInflater inflater; 
        int layout;
        /**
         * Scratch value holding the question index of the row being bound; listeners copy it into
         * their own pos field when created, since this field changes on the next getView call.
         */
        int selKoumokuNum = 0;
        
        public CheckListArrayAdapter(Context context, int layout) { 
            super(context, layout); 
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
            this.layout = layout; 
        } 
        
        /** 
         * (非 Javadoc) 
         * @see android.widget.ArrayAdapter#add(java.lang.Object) 
         */ 
        @Override 
        public void add(Question item) { 
            super.add(item); 
        } 

        /** 
         * (非 Javadoc) 
         * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup) 
         */ 
        @Override 
        public View getView(int position, View convertView, ViewGroup parent) { 
            View view; 
            // Reuses a scrolled-off row view when the ListView offers one; such a view may have
            // been the header or a question, so each branch below resets text, colours and the
            // visibility of both checkbox and button.
            if(convertView != null){
            	view = convertView;
            }else{
            	view = inflater.inflate(layout, null);
            }
            TextView title = (TextView)view.findViewById(R.id.TextView01);
            // Row 0 is the header (a null item), so row n shows the question at index n-1 of
            // Questions.
            if(position == 0){
            	title.setText("【バイアス診断チェックリスト】\n以下の項目のうち当てはまるものにチェックを入れて\n[診断]ボタンを押してください");
            	title.setTextSize(10);
            	title.setBackgroundColor(Color.BLACK);
            	title.setTextColor(Color.YELLOW);
            	title.setGravity(Gravity.CENTER);

            	Button b=(Button) view.findViewById(R.id.btnRet);
            	b.setText("診断");
            	// Tapping 診断 builds the result screen from the check flags currently in Questions.
            	b.setOnClickListener(new OnClickListener() {
            		@Override
            		public void onClick(View v) {
            			// 画面表示（診断結果）
            			dspList(SCRN_RESULT);
            		}
            	});

            	// The header shares the question row layout, so its checkbox is disabled and
            	// hidden.
            	CheckBox cb = (CheckBox) view.findViewById(R.id.checkbox);
            	cb.setEnabled(false);
            	cb.setVisibility(View.INVISIBLE);
            	
            	b.setEnabled(true);
            	b.setVisibility(View.VISIBLE);
            }else{
            	// Shifts past the header: position 1 maps to Questions index 0.
            	selKoumokuNum = position - 1;
            	// テキストの表示
	            title.setText(Questions.get(selKoumokuNum).getMsg());
	            title.setBackgroundColor(Color.BLACK);
	    		title.setTextColor(Color.WHITE);
	    		title.setGravity(Gravity.LEFT);
	    		title.setTextSize(15);
            
            	title.setOnClickListener(new OnClickListener() {
            		private int pos = selKoumokuNum;
	            	@Override
					public void onClick(View v) {
						
					}
				});

            	// チェックボックスの表示
            	CheckBox cb = (CheckBox) view.findViewById(R.id.checkbox);
            	// The box is set from the model each time because a recycled view may still show
            	// another question's state; setChecked does not fire an OnClickListener, so this
            	// does not write back.
            	if(Questions.get(selKoumokuNum).getCheck() == 1){
            		cb.setChecked(true);
            	}else{
            		cb.setChecked(false);
            	}
            	cb.setEnabled(true);
            	cb.setVisibility(View.VISIBLE);
				//OnClickListenerのインスタンスを生成
				//OnClickListenerインターフェースの持つ抽象メソッドオーバーライドして、
				//任意の処理を指定
				OnClickListener listener = new OnClickListener() {
		        // Initialised when the listener is created, which freezes this row's index;
		        // reading selKoumokuNum inside onClick would give whichever row was bound last.
		        private int pos = selKoumokuNum;
							
					@Override
					public void onClick(View v) {
						CheckBox cb = (CheckBox) v;
						// By the time onClick runs the box has already toggled, so isChecked is
						// the new state, stored on the question as 1 or 0.
						if(cb.isChecked()){
							Questions.get(pos).setCheck(1);
						}else{
							Questions.get(pos).setCheck(0);
						}
					}
				};		
				//CheckBoxに作ったOnClickListenerをセット
				cb.setOnClickListener(listener);
        	
	            // ボタンの表示
            	Button b=(Button) view.findViewById(R.id.btnRet);
            	// Question rows hide the 診断 button that only the header uses.
            	b.setEnabled(false);
            	b.setVisibility(View.INVISIBLE);
            }
            return view; 
        } 
    } 
	
    
    /**
     * バイアスリスト表示
     *   scrn==1: 診断結果
     *   scrn==2: バイアス一覧
     *     
     */
    private void dspList(int iscrn) {
    	
    	// Set first because ListArrayAdapter.getView reads scrn when it draws the header text.
    	scrn = iscrn;
    	int i;
    	layout_2 = new LinearLayout(this);
        layout_2.setOrientation(LinearLayout.VERTICAL);
        layout_2.setGravity(Gravity.TOP);

        //表示用バイアスの作成
        DspBiases = new ArrayList<Bias>();
        DspBiases.add(null); //1行目は説明

        // With nothing checked, DspBiases keeps only the header, so the result screen shows just
        // the explanation row.
        if(scrn==SCRN_RESULT){    
        	//診断結果
        
	        //チェックがついている設問からバイアスを取得
	        Map<Object,Boolean> hm= new HashMap<Object,Boolean>();
	        for (i = 0; i < Questions.size(); i++) {
	        	boolean b = true;
	        	if(hm.get(Questions.get(i).getBiasId())!=null){
	        		b=hm.get(Questions.get(i).getBiasId()).booleanValue();
	        	}
	        	
		        if((Questions.get(i).getCheck()==1) && (b)){
		        	// Searches for the bias whose id equals the question's; the ids built in
		        	// onCreate are unique, so at most one bias is added per question.
		        	for (int h = 0; h < Biases.size(); h++){
			        	if(Questions.get(i).getBiasId()==Biases.get(h).getId()){
			        		DspBiases.add( Biases.get(h));
			        		hm.put(Questions.get(i).getBiasId(), Boolean.FALSE);
			        	}
		        	}
		        }
	        }
        }else if(scrn==SCRN_LIST){
        	//バイアス一覧
        	for (i = 0; i < Biases.size(); i++) {
    		       DspBiases.add( Biases.get(i));
            }
        }
        
        // バイアスデータをアダプタに追加
        ListArrayAdapter adapter = new ListArrayAdapter(this, R.layout.listview);
        // The adapter holds the same items as DspBiases, which getView reads directly by position.
        for (i = 0; i < DspBiases.size(); i++) {
            adapter.add(DspBiases.get(i));
        }
        // リスト表示の準備
        ListView lv = new ListView(this);
        lv.setAdapter(adapter);

        // リスト表示
        layout_2.addView(lv);
              
        // 画面表示
        setContentView(layout_2);
    }
    
    /** 
     * カスタムリスト表示 
     *  
     */ 
    private class ListArrayAdapter extends ArrayAdapter<Bias> { 
        LayoutInflater inflater; 
        int layout;
        int selKoumokuNum = 0;
        
        public ListArrayAdapter(Context context, int layout) { 
            super(context, layout); 
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
            this.layout = layout; 
        } 
        
        /** 
         * (非 Javadoc) 
         * @see android.widget.ArrayAdapter#add(java.lang.Object) 
         */ 
        @Override 
        public void add(Bias item) { 
            super.add(item); 
        } 

        /** 
         * (非 Javadoc) 
         * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup) 
         */ 
        @Override 
        public View getView(int position, View convertView, ViewGroup parent) { 
            View view; 
            // Recycled views are handled as in the checklist, so each branch sets the visibility
            // of both text views.
            if(convertView != null){
            	view = convertView;
            }else{
            	view = inflater.inflate(layout, null);
            }
            TextView title = (TextView)view.findViewById(R.id.TextView01);
            TextView explanation = (TextView)view.findViewById(R.id.TextView02);
            title.setWidth(300);
            if(position == 0){
            	// The header text follows scrn at draw time, i.e. the screen dspList was asked
            	// for.
            	if(scrn ==SCRN_RESULT ){
            		//診断結果
            		explanation.setText("【診断結果】\n以下のバイアスに気を付けましょう。\n※生活する上でバイアスにかかる事自体は普通です。");
            		explanation.setTextSize(10);
            	}else if(scrn ==SCRN_LIST ){
            		//バイアス一覧
            		explanation.setText("バイアス一覧");
            		explanation.setTextSize(18);
            	}
            	//1行目（説明）の色とポジション
            	explanation.setBackgroundColor(Color.BLACK);
            	explanation.setTextColor(Color.YELLOW);
            	explanation.setGravity(Gravity.LEFT);

            	// The header uses only the explanation view; the title view is hidden.
            	title.setEnabled(false);
            	title.setVisibility(View.INVISIBLE);
            	
            	explanation.setEnabled(true);
            	explanation.setVisibility(View.VISIBLE);
            }else{
            	selKoumokuNum = position;
            	// タイトルの表示
            	title.setText(DspBiases.get(position).getName());
            	title.setBackgroundColor(Color.DKGRAY);
            	title.setTextColor(Color.WHITE);
            	title.setGravity(Gravity.LEFT);
            	title.setTextSize(12);
            
            	title.setOnClickListener(new OnClickListener() {
            		private int pos = selKoumokuNum;
	            	@Override
					public void onClick(View v) {
					}
				});
            
            	// 説明文の表示
	            explanation.setText(DspBiases.get(position).getExplanation());
            	explanation.setBackgroundColor(Color.BLACK);
	    		explanation.setTextColor(Color.WHITE);
	    		explanation.setGravity(Gravity.LEFT);
	    		explanation.setTextSize(10);

	    		explanation.setOnClickListener(new OnClickListener() {
            		private int pos = selKoumokuNum;
	            	@Override
					public void onClick(View v) {
					}
				});
            	
            	title.setEnabled(true);
            	title.setVisibility(View.VISIBLE);
            	
            	explanation.setEnabled(true);
            	explanation.setVisibility(View.VISIBLE);
            	
            }
            return view; 
        } 
    } 
	//*************************
	//オプションメニューの処理
	//*************************
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
        // Clearing first keeps items from being added twice; onPrepareOptionsMenu rebuilds the
        // same set before each display anyway.
        menu.clear();
    	// Item 1's label names the screen it leads to: the checklist offers the list, the result
    	// offers a way back, and the list offers the diagnosis; items 2 and 3 appear on every
    	// screen.
    	switch (scrn) {
    	case SCRN_CHECKLIST:
    		menu.add(0, 1, Menu.NONE, "バイアス一覧");
    		break;
    	case SCRN_RESULT:
    		menu.add(0, 1, Menu.NONE, "戻る");
    		break;
    	case SCRN_LIST:
    		menu.add(0, 1, Menu.NONE, "バイアス診断");
    		break;
    	}
        menu.add(0, 2, Menu.NONE, "プライバシーポリシー");
		menu.add(0, 3, Menu.NONE, "ExampleSoft Home Page");
                
        return true;

    }
	@Override
	public boolean onPrepareOptionsMenu (Menu menu) {
		
    		//すべて削除
            menu.clear();
            
        	//再生成
        	
        	switch (scrn) {
        	case SCRN_CHECKLIST:
        		menu.add(0, 1, Menu.NONE, "バイアス一覧");
        		break;
        	case SCRN_RESULT:
        		menu.add(0, 1, Menu.NONE, "戻る");
        		break;
        	case SCRN_LIST:
        		menu.add(0, 1, Menu.NONE, "バイアス診断");
        		break;
        	}
            menu.add(0, 2, Menu.NONE, "プライバシーポリシー");
			menu.add(0, 3, Menu.NONE, "ExampleSoft Home Page");
        	
	    	return true;
	 }
	// メニューの項目が選択されたとき
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	  // Item ids match those added in the menu builders: 1 switches screen according to scrn,
	  // while 2 and 3 load web pages.
	  switch( item.getItemId() ) {
	    case 1: //画面切り替え
	    	switch (scrn) {
	    	case SCRN_CHECKLIST:
	    		//画面表示（バイアス一覧）
	    		dspList(SCRN_LIST);
	    		break;
	    	// Both the result and list screens lead back to the checklist, which still shows the
	    	// earlier checks since they live in Questions.
	    	case SCRN_RESULT:
	    		//画面表示（チェックリスト）
	        	dspCheckList();
	    		break;
	    	case SCRN_LIST:
	    		//画面表示（チェックリスト）
	        	dspCheckList();
	    		break;
	    	}
	      break;
	    case 2: //プライバシーポリシー
	    	// Setting SCRN_LIST makes the menu offer バイアス診断, which leads back to the checklist
	    	// from the web page.
	    	scrn = SCRN_LIST;
	        // Replaces the whole content with a layout holding a WebView; the list screens are
	        // rebuilt from Questions later, so nothing is lost.
	        setContentView(R.layout.main); //実際はWebViewのあるXML
	   		WebView wview = (WebView) findViewById(R.id.webview);
	   		wview.loadUrl("https://www.examplesoft.example/android_appli/ex/privacy_policy.html");
	      break;
	    case 3: //開発元HP
	    	scrn = SCRN_LIST;
	        setContentView(R.layout.main); //実際はWebViewのあるXML
	   		WebView wv = (WebView) findViewById(R.id.webview);
	   		// JAVASCRIPTの使用許可
	   		wv.getSettings().setJavaScriptEnabled(true);
	   		wv.loadUrl("https://www.examplesoft.example/home/");
	      break;
	  }
	  // Every item, including unknown ids, is reported as handled.
	  return true;
	}
	/**
	 * Returns a value from 0 to max-1; max must be positive or nextInt throws.
	 */
	public int rnd(int max){
		return rnd.nextInt(max);
	}
}
