/*
 * Runs the game's front-end screens as a state machine keyed on status. Logic advances the
 * animations, logo fades and text scrolling on each call, and drawBack, drawOther and drawSoftkey
 * paint whatever the current status shows. menuKey and the pointer methods change status or set
 * MainCanvas status to START or GAME. Most pictures are sprite sheets: each draw clips to one
 * frame and shifts the image so only that frame shows. Stage scores and the unlock level are kept
 * in the "Scores" and "lock" record stores through GameRMS.
 */
package Main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class Menu {

	// 背景图片对象
	Image back;// 背景
	Image softkuang;// 软键框
	Image soft;// 软键图片
	Image menuStr;// 各级别菜单的字符串
	Image arrow;// 箭头
	Image volume;// 音量键
	Image sound;// 声音
	Image num;//难度分数
	Image logo1;
	Image logo2;
	Image exit;//退出
	Image mode;// 关卡选择
	Image modekuang;
	Image ultimate;
	Image full;
	//主界面
	Image mainback;
	Image mainstr;
	Image mainhua;
	Image zhizhu;
	Image eye;		
	//关于与帮助的文字
	String aboutStr;
	String helpStr;
	/**
	 * Wrapped About or Help text, one String per element. menuKey rebuilds it when either screen
	 * opens, and drawOther and linesHeight read it.
	 */
	Vector lines=new Vector();
	/**
	 * Pixels the text has scrolled up. Logic and pointerDragged keep it between 0 and
	 * linesHeight()-textH.
	 */
	int stringYOff=0;
	int stringRate=SetValues.stringRate;
	//关于与帮助的文字
	final int textW=SetValues.textW;
	final int textH=SetValues.textH;
	final int width=Set.width;
	final int height=Set.height;
	//按键定义，可以调用手机自己的按键
	static final int KEY_UP = -1;
	static final int KEY_DOWN = -2;
	static final int KEY_LEFT = -3;
	static final int KEY_RIGHT = -4;
	static final int KEY_FIRE = -5;
	static final int SOFT_L = -6;
	static final int SOFT_R = -7;
	static final int SOFT_C = -8;
	static final int SOFT_BACK = -11;
	// 游戏状态值
	static Font f=SetValues.f;
	/**
	 * Current screen, one of the constants below. Main menu entries 1 to 5 share their values with
	 * the screens they open.
	 */
	int status;
	int stagenum=1;
	int maxstagenum=9;
	final int MainMenu = 0;
	final int Newgame = 1;
	final int Music = 2;
	final int About = 3;
	final int Help = 4;
	final int Exit = 5;
	final int Mode=6;
	final int Sound = 19;
	final int Loading = 20;
	final int Logo1=21;
	final int Logo2=22;
	final int LogoCol=SetValues.LogoCol;
	final int LogoRow=SetValues.LogoRow;
	/**
	 * Per-cell thresholds for the logo fade: a cell stays covered in white while its value exceeds
	 * top.
	 */
	int[][] LogoArray=new int[LogoRow][LogoCol];// 数组
	// 主菜单变量
	final int menuV = 0;
	int menuId = 1;// 菜单字符串编码属性代码(游戏名字从1开始编码)
	final int maxHl = 2;// 最大高亮数(菜单从1开始编码)
	/**
	 * Slide offset of the menu strip. A left or right key sets it to plus or minus one entry
	 * width, and Logic moves it back to 0 by menuRate per call.
	 */
	int menuOff = 0;// 在Key事件中的控制条的x方向的偏移量
	int menuRate = 4;// 菜单滑动的步长
	final int menuStrY = SetValues.menuStrY;// 菜单文字的y坐标
	int menuH;
	int menuW;
	int menuLH;
	int hlId = 0;// 菜单菜单中高亮字符串的编码属性（数组中从0开始编码）
	//音量设置
	int Vol = 3;// 菜单中游戏音量大小
	int maxVol = 6;// 一格音量为一个单位
	/**
	 * Selected stage cell. Values 0 to 8 index the 3 by 3 grid as row*3+column, and 11 is the
	 * extra cell under the third column (11%3 is 2, 11/3 is 3).
	 */
	int modeselect=0;
	int numH,numW;
	// 排行榜
	int[] scores = new int[10];// 分数数组
	/**
	 * Highest stage index that can be picked with the keys. Grid cells above it draw as locked,
	 * and readlock can only raise it.
	 */
	int lock=9;
	//游戏开场动画控制量
	int zhizhuy;
	int zhizhuspeed;
	/**
	 * Main menu frame counters: backindex cycles 0 to 9 and eyeindex cycles 0 to 24, one step per
	 * Logic call.
	 */
	int backindex;
	int eyeindex;
	//提示游戏背景
	boolean xunhuan=false;
	/**
	 * True while the full picture covers the stage grid. While set, fire and the up and down keys
	 * do nothing, and the right soft key only hides the picture.
	 */
	boolean fv=false;
	// 构造菜单类实体
	MainCanvas MC;
	long loadingstart=0;
	boolean show=true;
	/**
	 * Logo fade level, counted up to 15 and back down to 0 by showLogo; show holds the direction.
	 */
	int top=1;
	// 构造函数
	Menu(MainCanvas MC) {
		this.MC = MC;
		zhizhuy=height/2;
		zhizhuspeed=height/160;
		backindex=0;
		eyeindex=0;
		for (int i = LogoCol-1; i >= 0; i--) {
			for (int j = LogoRow-1; j >= 0; j--) {
				LogoArray[j][i] = Func.getRandom(0, 15);
			}
		}
		readScores();
		readlock();
		loadRes1();
		loadRes();
		status = 0;
	}
	// 绘制背景图片
	void drawBack(Graphics g) {
		g.setClip(0,0,width,height);
		switch (status) {
		case MainMenu:
		case Sound:
			g.drawImage(mainback,0,0,0);
			// The spider sheet holds two frames side by side. Drawing at x shows the left frame
			// and drawing at x-w shows the right one, so backindex 0 to 2 shows the right frame
			// and 3 to 9 the left.
			int w=zhizhu.getWidth()/2;
			int h=zhizhu.getHeight();
			int x=width-w;
			int y=zhizhuy;
			g.setClip(x,y,w,h);
			if(backindex>=3){
				g.drawImage(zhizhu,x,y,0);	
			}
			else{
				g.drawImage(zhizhu,x-w,y,0);	
			}
			w=mainstr.getWidth();
			h=mainstr.getHeight();
			x=(width-w)/2;
			y=0;
			g.setClip(x,y,w,h);
			g.drawImage(mainstr,x,y,0);
			w=mainhua.getWidth();
			// Two frames are stacked here: backindex 0 to 5 shows the top half and 6 to 9 the
			// bottom half.
			h=mainhua.getHeight()/2;
			x=0;
			y=0;
			g.setClip(x,y,w,h);
			if(backindex<=5){
				g.drawImage(mainhua,x,y,0);	
			}
			else{
				g.drawImage(mainhua,x,y-h,0);	
			}
			w=eye.getWidth();
			h=eye.getHeight()/2;
			x=(width-w)/2;
			y=(height-h)*5/10+SetValues.eyeOffY;
			g.setClip(x,y,w,h);
			// Of the 25 eyeindex steps, 0 to 4 and 9 to 12 show the bottom frame and all others
			// show the top one.
			if(eyeindex<=4||(eyeindex>8&&eyeindex<=12)){
				g.drawImage(eye,x,y-h,0);
			}
			else{
				g.drawImage(eye,x,y,0);	
			}
			break;
		case Loading:
			break;
		default:
			// Every remaining screen gets the plain back picture; Loading gets no background at
			// all.
			g.drawImage(back, 0, 0, 0);
		}
	}

	// 绘制软键框
	void drawSoftkey(Graphics g) {
		int w,h,x,y;
		//左侧的软键
		switch (status) {
		case Newgame:
		case Music:
		case Exit:
			// softkuang holds the left and right box halves side by side, and soft holds four
			// label rows. The left key uses the left box and the first label row.
			w=softkuang.getWidth()/2;
			h=softkuang.getHeight();
			x=0;
			y=height-h;
			g.setClip(x, y, w, h);
			g.drawImage(softkuang, x,y , 0);
			w=soft.getWidth();
			h=soft.getHeight()/4;
			x=(softkuang.getWidth()/2-w)/2;
			y=height-2*h+(softkuang.getHeight()-h)/8;
			g.setClip(x, y, w, h);
			g.drawImage(soft, x,y , 0);
			break;
		default:	
			break;
		}
		switch(status){
		case Newgame:
		case About:
		case Help:
		case Exit:
		case Mode:
			// The right key uses the right box half, drawn at x-w, and the second label row, drawn
			// at y-h.
			w=softkuang.getWidth()/2;
			h=softkuang.getHeight();
			x=0;
			y=height-h;
			x=width-w;
			g.setClip(x, y, w, h);
			g.drawImage(softkuang, x-w,y , 0);
			w=soft.getWidth();
			h=soft.getHeight()/4;
			y=height-2*h+(softkuang.getHeight()-h)/8;
			x=width-w-(softkuang.getWidth()/2-w)/3;
			g.setClip(x, y, w, h);
			g.drawImage(soft, x,y-h , 0);
			break;
		default:
			break;
		}
	}
	// 绘制当前子菜单的标题
	void drawTitle(Graphics g) {
		int w=menuStr.getWidth();
		// menuStr is six rows tall and shows row status-1, so Music (2) shows row 1 and Exit (5)
		// shows row 4.
		int h=menuStr.getHeight()/6;
		int x=(width-w)/2;
		int y=h*2/3+SetValues.menuExitOffY;
		g.setClip(x, y, w, h);
		g.drawImage(menuStr, x, y-(status-1)*h, 0);
	}
	void drawOther(Graphics g) {
		int y,w,h,x,numx=0,numy=0;
		switch(status){
		case MainMenu:
			// Three entries are drawn side by side, all shifted by menuOff: the previous row
			// (entry 1 wraps to row 4), the current row menuId-1, and the next row (entry 5 wraps
			// to row 0). The clip covers only the middle slot, so the neighbours appear only while
			// sliding.
			y=menuStrY;
			w=menuStr.getWidth();
			h=menuStr.getHeight()/6;
			x=(width-w)/2;
			g.setClip(x, y, w, h);
			if(menuId-2>=0){
			g.drawImage(menuStr, x - w -menuOff, y-(menuId-2)*h , 0);
			}
			else{
				g.drawImage(menuStr, x - w -menuOff, y-4*h , 0);	
			}
			g.drawImage(menuStr, x-menuOff, y-(menuId-1)*h, 0);
			if(menuId<5){
			g.drawImage(menuStr, x + w -menuOff, y-menuId*h , 0);
			}
			else{
			g.drawImage(menuStr, x + w -menuOff, y , 0);
			}
			// In the arrow sheet the left half is the left arrow and the right half, reached by
			// drawing at x-w, is the right arrow. Each arrow sits a quarter width outside the
			// entry.
			w=arrow.getWidth()/2;
			h=arrow.getHeight();
			x=x-w-w/4;
			y=y+menuStr.getHeight()/7-h;
			g.setClip(x, y, w, h);
			g.drawImage(arrow, x,y , 0);
			x=x+w+w/4+menuStr.getWidth();
			g.setClip(x, y, w, h);
			g.drawImage(arrow, x-w,y , 0);
			break;
		case  Music:
			drawTitle(g);
			w=arrow.getWidth()/2;
			h=arrow.getHeight();
			// Centres two arrows plus six volume cells. Each cell is half the sheet wide and they
			// step by a full sheet width, so six cells span 5.5 widths.
			x=(width-(volume.getWidth()*11/2+4*w))/2;
			y=(height-h)/2;
			g.setClip(x, y, w, h);
			g.drawImage(arrow, x,y , 0);
			x=x+2*w;
			x=x+w+volume.getWidth()*11/2;
			g.setClip(x, y, w, h);
			g.drawImage(arrow, x-w,y , 0);
			x=x-w-volume.getWidth()*11/2;
			y=y+(h-volume.getHeight())/2;
			w=volume.getWidth()/2;
			h=volume.getHeight();
			// Indices below Vol use the filled left half and the rest up to maxVol use the empty
			// right half; Vol 3 gives three filled and three empty cells.
			for(int i=0;i<Vol;i++){
				g.setClip(x, y, w, h);
				g.drawImage(volume, x,y , 0);
				x+=2*w;
			}
			for(int i=Vol;i<maxVol;i++){
				g.setClip(x, y, w, h);
				g.drawImage(volume, x-w, y, 0);
				x+=2*w;
			}
			break;
		case Mode:
			drawTitle(g);
			h=menuStr.getHeight()/6;
			y=h*2/3+SetValues.menuExitOffY;
			// The mode sheet has eleven cells: 0 to 8 are the stages, 9 is the locked picture and
			// 10 is the extra cell.
			w=mode.getWidth()/11;
			h=mode.getHeight();
			x=(width-3*w-w*2/5)/2;
			y+=h*3/4+SetValues.modeOffY;
			// Grid cell i sits at column i%3 and row i/3, spaced w+w/6 across and 16/15 of h down.
			for(int i=0;i<9;i++){
				g.setClip(x+i%3*(w+w/6), y+i/3*h*16/15, w, h);
				if(i>lock){
				g.drawImage(mode, x+i%3*(w+w/6)-9*w, y+i/3*h*16/15 ,0);
				}
				else{
					g.drawImage(mode, x+i%3*(w+w/6)-i*w, y+i/3*h*16/15 , 0);
					// The score is drawn as three digits from the ten-digit num sheet. For 347,
					// per1 is 3, per2 is 4 and the units digit is 7, each selected by shifting
					// left by digit*numW.
					int score = scores[i];
					int per1=score/100;
					score%=100;
					int per2=score/10;
					score%=10;
					numx=x+i%3*(w+w/6)+(w-3*numW)/2;
					numy=y+i/3*h*16/15+(h-numH)/2;
					g.setClip(numx,numy, numW, numH);
					g.drawImage(num, numx-per1*numW, numy, 0);
					numx+=numW;
					g.setClip(numx,numy, numW, numH);
					g.drawImage(num, numx-per2*numW, numy, 0);
					numx+=numW;
					g.setClip(numx,numy, numW, numH);
					g.drawImage(num, numx-score*numW, numy, 0);
				}
			}
			// The extra cell uses the grid's column 2 spacing and sits below the third row.
			x=(width-3*mode.getWidth()/11-mode.getWidth()/11*2/5)/2+2*(mode.getWidth()/66+mode.getWidth()/11);
			y=5*menuStr.getHeight()/12+mode.getHeight()*42/15-SetValues.modeLastOneOffY;
			
			g.setClip(x, y, mode.getWidth()/11, mode.getHeight());
			g.drawImage(mode, x-10*mode.getWidth()/11, y ,0);
			
			w=modekuang.getWidth();
			h=modekuang.getHeight();
			// The selection frame follows modeselect using the grid's column and row steps,
			// centred on the cell.
			x=(width-3*mode.getWidth()/11-mode.getWidth()*2/55)/2-(w-mode.getWidth()/11)/2+modeselect%3*(mode.getWidth()/66+mode.getWidth()/11)-SetValues.modekuangOffX;
			y=4*menuStr.getHeight()/12-h/14+(mode.getHeight()-h)/2+modeselect/3*mode.getHeight()*16/15-SetValues.modekuangOffY;
			g.setClip(x, y, w, h);
			g.drawImage(modekuang, x, y ,0);
			
			x=7*(width-ultimate.getWidth())/16+SetValues.ultimateOffX;
			y=5*menuStr.getHeight()/12+mode.getHeight()*44/15+SetValues.ultimateOffY;
			w=ultimate.getWidth();
			h=ultimate.getHeight();
			g.setClip(x, y, w, h);
			g.drawImage(ultimate, x, y ,0);
			if(fv){
			w=full.getWidth();
			h=full.getHeight();
			x=(width-w)/2;
			y=(height-h)/2;
			g.setClip(x, y, w, h);
			g.drawImage(full, x, y, 0);}
			break;
		case About:
		case Help:
			drawTitle(g);
			x=(width-textW)/2;
			y=((height-textH)/2+SetValues.textY);
			h=f.getHeight();
			g.setClip(0,y,width,textH);
			y-=stringYOff;
			g.setFont(f);
			// Lines step by 4/5 of the font height, matching linesHeight. They are shifted up by
			// stringYOff and clipped to the textH band.
			for (int i = 0; i < lines.size(); i++) {
				String str=(String)(lines.elementAt(i));
				Func.drawOutLineString(str,(width-f.stringWidth(str))/2+SetValues.textX,y, 0, g);
				y+=h*4/5;
			}
			break;
		case Exit:
			drawTitle(g);
			w=exit.getWidth();
			h=exit.getHeight();
			x=((width-w)/2);
			y=((height-h)*5/12+8);
			g.setClip(x, y, w, h);
			g.drawImage(exit, x, y,  0);
			break;
		case Sound:
			w=sound.getWidth();
			h=sound.getHeight();
			x=(width-w)/2;
			y=(height-h)/2;
			g.setClip(x, y, w, h);
			g.drawImage(sound,x ,y,0);
			break;
		case Logo1:
			g.setColor(255,255,255);
			g.fillRect(0,0,width,height);
			x=(width-logo1.getWidth())/2;
			y=(height-logo1.getHeight())/2;
			g.drawImage(logo1,x,y,0);
			// The fill colour is already white, so every cell whose threshold exceeds top hides
			// its part of the logo. The extra pixel on each cell covers gaps left by integer
			// division.
			for (int i = LogoCol-1; i>=0; i--) {
				for (int j =LogoRow-1; j>=0; j--) {
					if(LogoArray[j][i]>top){
					g.fillRect(x+i*logo1.getWidth()/LogoCol,y+j*logo1.getHeight()/LogoRow, logo1.getWidth()/LogoCol+1, logo1.getHeight()/LogoRow+1);
					}
				}
			}
			break;
		case Logo2:
			g.setColor(255,255,255);
			g.fillRect(0,0,width,height);
			x=(width-logo2.getWidth())/2;
			y=(height-logo2.getHeight())/2;
			g.drawImage(logo2,x,y,0);
			for (int i = LogoCol-1; i>=0; i--) {
				for (int j =LogoRow-1; j>=0; j--) {
					if(LogoArray[j][i]>top){
					g.fillRect(x+i*logo2.getWidth()/LogoCol,y+j*logo2.getHeight()/LogoRow, logo2.getWidth()/LogoCol+1, logo2.getHeight()/LogoRow+1);
					}
				}
			}
			break;
		default:
			break;
		}
	}
	// 菜单按键事件
	void menuKey(int keyCode) {
		switch (status) {
	
		case MainMenu:
			switch (keyCode) {
			case SOFT_R:
				switch (status) {
				case About:
				case Help:
				case Exit:
					status=MainMenu;
					break;
				}
				break;
			case KEY_FIRE:
			case Canvas.KEY_NUM5:
				// menuId doubles as the target status: Newgame opens stage selection (Mode) instead,
				// and About and Help first wrap their text into lines at textW and reset the
				// scroll.
				status = menuId;
				if (status == Newgame) {
					status=Mode;
					break;
				}
				if(status==About){
					lines=Func.getSubsection(aboutStr, f, textW, " ");
					stringYOff=0;
					break;
				}
				if(status==Help){
					lines=Func.getSubsection(helpStr, f, textW, " ");
					stringYOff=0;
				}
				break;
			case SOFT_L:
				if (status == Exit) {
					GameMID.gm.notifyDestroyed();
				}
				break;
			case KEY_LEFT:
			case Canvas.KEY_NUM4:
				// Entries wrap from 1 to 5 in both directions, and menuOff starts the slide from
				// the side the new entry comes in.
				menuId--;
				if (menuId == 0) {
					menuId = 5;
				}
				menuOff = menuStr.getWidth();
				break;

			case KEY_RIGHT:
			case Canvas.KEY_NUM6:
				menuId++;
				if (menuId == 6) {
					menuId = 1;
				}
				menuOff = -menuStr.getWidth();
				break;
			}
			break;
		case Music:
			switch (keyCode) {
			case SOFT_L:
			case KEY_FIRE:
			case Canvas.KEY_NUM5:
				// mainback being null is taken as a sign that releaseRes has run; only then is
				// MC.status set to GAME and the music level applied.
				if (mainback!=null){
					status = MainMenu;	
					break;
				}
				status = MainMenu;
				MC.status = MainCanvas.GAME;
				break;
			case KEY_LEFT:
			case Canvas.KEY_NUM4:
				Vol--;
				if (Vol < 0) {
					Vol = 0;
				}
				if (mainback==null)
				MC.music.setLevel(Vol * 100 / maxVol);
				break;
			case KEY_RIGHT:
			case Canvas.KEY_NUM6:
				Vol++;
				if (Vol > maxVol) {
					Vol = maxVol;
				}
				if (mainback==null)
				MC.music.setLevel(Vol * 100 / maxVol);
				break;
			}
			break;
		case About:
		case Help:
			switch (keyCode) {
			case SOFT_R:
				if (mainback!=null){					
					status = MainMenu;
					}
					else{
					status = MainMenu;
					MC.status = MainCanvas.GAME;						
					}
				stringYOff=0;
			}
			break;
		case Exit:
			if (keyCode==SOFT_L)
				GameMID.gm.notifyDestroyed();
			else if(keyCode==SOFT_R)
				status=MainMenu;
			break;
		case Mode:
			switch(keyCode){
			case SOFT_L:
				if(!fv){
				// Starts the game with the current stagenum.
				MC.status=MainCanvas.START;	
				}
				break;
			case SOFT_R:
				if(fv){
					fv=false;
				}
				else
				status=MainMenu;
				break;
			case KEY_FIRE:
				// modeselect 11 is the extra cell: it starts stage 1 with xunhuan true. Grid cells
				// start stage modeselect+1 only if modeselect is not above lock. Nothing starts
				// while the full picture is shown.
				if(fv);
				else if(modeselect==11){
					stagenum=1;
					xunhuan=true;
					MC.status = MainCanvas.START;
				}
				else if(modeselect<=lock){
					stagenum=modeselect+1;
					xunhuan=false;
					MC.status = MainCanvas.START;
				}
				break;
			case KEY_DOWN:
				if(fv);
				else if(modeselect/3==2&&modeselect!=8){
					modeselect-=6;
				}
				else{
					if(modeselect==11){
						modeselect-=9;
					}
					else
					modeselect+=3;
				}
				break;
			case KEY_UP:
				if(fv);
				else if(modeselect/3==0){
					modeselect+=6;
				}
				else{
					modeselect-=3;	
				}
				break;
			case KEY_LEFT:
				// Left and right wrap inside the row (0 to 2 and 2 to 0) and do nothing on the
				// extra cell.
				if(modeselect==11);
				else if(modeselect%3==0){
					modeselect+=2;
				}
				else
				modeselect--;	
				break;
			case KEY_RIGHT:
				if(modeselect==11);
				else if(modeselect%3==2){
					modeselect-=2;
				}
				else{
				modeselect++;
				}
				break;
			}
			break;
		case Sound:
			switch(keyCode){
			case KEY_FIRE:
			case SOFT_L:
				status=MainMenu;
				break;
			case SOFT_R:
				// This key sets the volume to zero before going to the main menu; the other keys
				// keep Vol.
				Vol = 0;
				status=MainMenu;
			}
		default:
		}
	}
	int startY=-1;
	// 各状态下的按键控制整个游戏
	void Logic(int key) {
		switch (status) {
		
		case Newgame:
			break;
		case MainMenu:
			backindex+=1;
			backindex=backindex%10;
			eyeindex+=1;
			eyeindex=eyeindex%25;
			// The spider moves by zhizhuspeed and reverses once it leaves the band from height/2
			// to height*2/3. Since the speed is height/160, a 320-pixel screen moves it 2 pixels
			// per call.
			zhizhuy+=zhizhuspeed;
			if(zhizhuy<height/2){
				zhizhuspeed=Math.abs(zhizhuspeed);
			}
			if(zhizhuy>height*2/3){
				zhizhuspeed=-Math.abs(zhizhuspeed);	
			}
			// The slide offset moves toward 0 by menuRate and is clamped so it never overshoots;
			// -20 reaches 0 in five calls.
			if (menuOff > 0) {
				menuOff -= menuRate;
				if (menuOff < 0)
					menuOff = 0;
			} else if (menuOff < 0) {
				menuOff += menuRate;
				if (menuOff > 0)
					menuOff= 0;
			}
			break;
		case About:
		case Help:
			// key is a GameCanvas key-state mask. Up scrolls back and is clamped at 0.
			if ((key & GameCanvas.UP_PRESSED) != 0){
				stringYOff-=stringRate;
				if(stringYOff<0){
					stringYOff=0;		
				}
			}
			if((key&GameCanvas.DOWN_PRESSED)!=0){
				stringYOff+=stringRate;
				// The scroll limit is the text height minus the visible textH, and 0 when the text
				// fits.
				if(stringYOff>(linesHeight()-textH)){
					if(linesHeight()>textH){
					stringYOff=linesHeight()-textH;
					}
					else{
						stringYOff=0;	
					}
				}
			}
			break;
		case Music:
			break;
		case Exit:
			break;
		case Sound:
			break;
		case Loading:
			// Loading lasts a single Logic call before the main menu appears.
			status=MainMenu;
			break;
		case Logo1:
		case Logo2:
			showLogo();
			break;
		}
	}
	void drawMenuStr(Graphics g, int i, int x, int y) {
		// Clips one menuStr row to the band from menuStrY to menuStrY+2*menuLH+menuH, so an entry
		// partly outside shows only its inner part; i selects row i-1.
		if (y < menuStrY) {
			g.setClip(x, menuStrY, menuW, (menuH - menuStrY) + y);
		} else {
			if (y + menuH > menuStrY + 2 * menuLH + menuH) {
				g.setClip(x, y, menuW, (menuStrY + 2 * menuLH + menuH) - y);
			} else {
				g.setClip(x, y, menuW, menuH);
			}
		}
		g.drawImage(menuStr, x, y - (i - 1) * menuH, 0);
	}
	void showLogo(){
		// At full reveal (15) it pauses 1200 ms through Func.slp and then switches to fading out,
		// so top counts down.
		if(top==15){
			Func.slp(1200);
			show=false;	
		}
		else{
			if(top==0){
				show=true;
			}
		}
		if(show)
			top++;
		else
			top--;
		// When top returns to 0, the logo image is dropped and the next screen starts: Logo1 leads
		// to Logo2, and Logo2 leads to the Sound prompt with loadingstart stamped.
		if(top==0){
			switch(status){
			case Logo1:
				logo1=null;
				status=Logo2;
				break;
			case Logo2:
				loadingstart=System.currentTimeMillis();
				status=Sound;
				logo2=null;
				break;
			}
		}
	}
	public static GameRMS lockrms;
	/**
	 * Writes lock into record 1 of the lock store, or adds it as a new record when isHaveRMS is
	 * false.
	 */
	void savelock(){
	    if (lockrms == null)
	      lockrms = new GameRMS("lock");
	    lockrms.rs = lockrms.OpenRMS();
	    if (lockrms.isHaveRMS()) {
	      lockrms.setInt(lock, 1);
	    } else
	      lockrms.addInt(lock);
	    lockrms.closeRMS();
		}
	void readlock(){
	    if (lockrms == null)
	      lockrms = new GameRMS("lock");
	    lockrms.rs = lockrms.OpenRMS();
	    if (lockrms.isHaveRMS()) {
	      // A stored value counts only when it is above the current lock.
	      if (lockrms.ReadInt(1) > lock)
	        lock = lockrms.ReadInt(1);
	    }
	    lockrms.closeRMS();
		}
		// 排行榜
		public static GameRMS rms;

		void saveScores(int i) {
			// rms must already be created by readScores
			rms.rs = rms.OpenRMS();
			rms.setInt(scores[i], i + 1);
			rms.closeRMS();
		}
		/**
		 * Loads the ten scores from records 1 to 10. When isHaveRMS is false it adds the current
		 * scores instead, all 0 when called from the constructor, so saveScores can later set them
		 * by index.
		 */
		void readScores() {
			if (rms == null)
				rms = new GameRMS("Scores");
			rms.rs = rms.OpenRMS();
			if (rms.isHaveRMS()) {
				for (int i = 0; i < scores.length; i++)
					scores[i] = rms.ReadInt(i + 1);
			} else {
				for (int i = 0; i < scores.length; i++)
					rms.addInt(scores[i]);
			}
			rms.closeRMS();
		
		}
	void loadRes1() {
		logo1=Func.crtImg("/logo1.png");
		logo2=Func.crtImg("/logo2.png");
		sound=Func.crtImg("/sound.png");
		back=Func.crtImg("/back.png");
		arrow=Func.crtImg("/arrow.png");
		volume=Func.crtImg("/volume.png");
		soft=Func.crtImg("/soft.png");
		menuStr=Func.crtImg("/menuStr.png");
		// menuStr is six rows of equal height, and menuLH, a quarter of its height, is the line
		// step used in drawMenuStr.
		menuH=menuStr.getHeight()/6;// 每一个都是相同的
		menuW=menuStr.getWidth();
		menuLH=menuStr.getHeight()/4;// 每一个都相同的
	}
	void loadRes(){
		aboutStr=new SetLanguage().aboutStr;
		helpStr=new SetLanguage().helpStr;
		mainback=Func.crtImg("/mainback.png");
		mainstr=Func.crtImg("/mainstr.png");
		mainhua=Func.crtImg("/mainhua.png");
		eye=Func.crtImg("/eye.png");
		zhizhu=Func.crtImg("/zhizhu.png");
		softkuang=Func.crtImg("/softkuang.png");
		exit=Func.crtImg("/exit.png");
		mode=Func.crtImg("/mode.png");
		full=Func.crtImg("/full.png");
		modekuang=Func.crtImg("/modekuang.png");
		ultimate=Func.crtImg("/ultimate.png");
		num=Func.crtImg("/num.png");
		// num holds ten digits side by side.
		numW = num.getWidth()/10;
		numH = num.getHeight();	
	}
	/**
	 * Drops the menu-only pictures. The null mainback this leaves is what menuKey checks to send
	 * Music, About and Help back to the game.
	 */
	void releaseRes(){
		sound=null;
		mainback=null;
		mainstr=null;
		eye=null;
		mainhua=null;
		exit=null;
		logo1=null;
		logo2=null;
		mode=null;
		full=null;
		modekuang=null;
		ultimate=null;
		num=null;
	}
	public void pointerPressed(int px, int py) {
		int y,w,h,x;
		switch(status){
		case MainMenu:
			y=menuStrY;
			w=menuStr.getWidth();
			h=menuStr.getHeight()/6;
			x=(width-w)*5/9;
			w=arrow.getWidth()/2;
			h=arrow.getHeight();
			x=x-w-w/4;
			y=y+menuStr.getHeight()/7-h;
			// The hit areas surround the arrows: left of the left arrow steps left, right of the
			// right arrow steps right, and the space between fires. Each area reaches to the
			// bottom of the screen.
			if(px>x-3*w&&px<x+w&&py>y-h&&py<height){
					menuKey(KEY_LEFT);
			}
			x=x+w+w/4+menuStr.getWidth()-10;
			if(px>x&&px<x+4*w&&py>y-h&&py<height){
				menuKey(KEY_RIGHT);
			}
			if(px<x&&px>x-menuStr.getWidth()&&py>y-h&&py<height){
				menuKey(KEY_FIRE);
			}	
			break;
		case Newgame:
			break;
		case Music:
			w=arrow.getWidth()/2;
			h=arrow.getHeight();
			x=(width-(volume.getWidth()*11/2+4*w))/2;
			y=(height-h)/2;
			// The touch areas around the volume arrows and the left soft-key box send the same
			// keys as the keypad.
			if(px>x-2*w&&px<x+w&&py>y-h&&py<y+h){
				menuKey(KEY_LEFT);
			}
			x=x+2*w;
			x=x+w+volume.getWidth()*11/2;
			if(px>x&&px<x+3*w&&py<y+h&&py>y-h){
				menuKey(KEY_RIGHT);
			}
			w=softkuang.getWidth()/2;
			h=softkuang.getHeight();
			x=0;
			y=height-h;
			if(px>x&&px<x+w&&py>y&&py<height){
				menuKey(SOFT_L);
			}
			break;
		case About:
		case Help:
			// About and Help store the press y for dragging, then fall through to the soft-key hit
			// tests shared with Exit.
			startY=py;
		case Exit:
			w=softkuang.getWidth()/2;
			h=softkuang.getHeight();
			x=0;
			y=height-h;
			if(px>x&&px<x+w&&py>y&&py<height){
				menuKey(SOFT_L);
			}
			if(px>width-w&&px<width&&py<height&&py>y){
					menuKey(SOFT_R);
			}
			break;
		case Sound:
			w=sound.getWidth();
			h=sound.getHeight();
			x=(width-w)/2;
			y=(height-h)/2;
			if(px>x&&px<x+w/3&&py>y+(h-h/3)&&py<y+h){
				menuKey(SOFT_L);
			}
			if(px>x+(w-w/3)&&px<x+w&&py>y+(h-h/3)&&py<y+h){
				menuKey(SOFT_R);
			}
			break;
		case Mode:
			w=softkuang.getWidth()/2;
			h=softkuang.getHeight();
			x=0;
			y=height-h;
			if(px>width-w&&px<width&&py<height&&py>y){
				menuKey(SOFT_R);
			}
			h=menuStr.getHeight()/6;	
			y=9*h/5;
			w=mode.getWidth()/11;
			h=mode.getHeight();
			x=(width-3*w-w*2/5)/2;
			// Touching a grid cell starts that stage directly unless the full picture is shown.
			for(int i=0;i<9;i++){
				if(px>x+i%3*(w+w/6)&&(px<x+i%3*(w+w/6)+w)&(py>y+i/3*h*16/15))
					if(py<y+h+i/3*h*16/15)
						if(!fv){
					stagenum=i+1;
					xunhuan=false;
					MC.status = MainCanvas.START;		
						}
			}
			x=(width-3*mode.getWidth()/11-mode.getWidth()/11*2/5)/2+2*(mode.getWidth()/66+mode.getWidth()/11);
			y=5*menuStr.getHeight()/12+mode.getHeight()*42/15;
			// Touching the extra cell shows the full picture.
			if(px>x&&px<x+w&&py>y&&py<y+h){
				fv=true;	
			}
			
			break;
			
		default:
			break;
		}
	}
	protected void pointerDragged(int px,int py){
		if(status==About||status==Help){
			if(startY==-1)
                ;
            else{
            // Dragging down lowers stringYOff, so the text follows the finger, and the result is
            // clamped as in key scrolling. A startY of -1 means no press was recorded.
            stringYOff-=py-startY;
            startY=py;
            if(stringYOff<0){
               stringYOff=0;
            }
            if(stringYOff>(linesHeight()-textH)){
               if(linesHeight()>textH)
                 stringYOff=linesHeight()-textH;
                else
                   stringYOff=0;
            }
         }
		}
	}
	// Height of the wrapped text: lines step by 4/5 of the font height, the last is a full one
	int linesHeight(){
		return (lines.size()-1)*(f.getHeight()*4/5)+f.getHeight();
	}
	protected void pointerReleased(int px,int py){
		// Ends the drag, so later drag events are ignored until the next press.
		startY=-1;
	}
}
