package game;

import java.awt.Point;
import java.util.LinkedList;
import java.util.ListIterator;

public class Spielbrett {

	public static int [][][] feld; // 3dim Array, Ebene 1 = Spalte, 2 = Zeile, 3 = Eintrag
	public static int [] neuerzug;
	public static int f = 0; // gewählte Farbe (welcher Steintyp)
	public static boolean p = true; // true: in diesem Zug wurde bereits ein Stein gesetzt
	public static int wz = 0; // Entscheidung des Spielers (1=würfeln, 2=Zugende)
	public static int farbe; // Spielerfarbe
	public static String farbc; 
	public static String name; // Spielername
	public static int anzahl; // Anzahl Spieler
	public static boolean anspr[]; // Anspruch auf Felder
	public static int wurferg[];
	public static boolean kint = false; // KI
	public static String amzug; // Farbe des Spielers, der gerade am Zug ist
	public static String zugvorschl = ""; // Zugvorschlag für Spieler
	public static double risk; // Risiko des KI-Spielers
	public static boolean stufe2 = false; // KI Schwierigkeitsstufe 2
	public static boolean stufe3 = false; // KI Schwierigkeitsstufe 3
	public static int verwarn; // Anzahl der Verwarnungen
	public static String spielerf[]; // Reihenfolge der Spieler
	public static int spielerp[]; // Anzahl Steine der Mitspieler auf dem Feld
	public static String spielstatus = ""; // z.B. "Letzte Runde"
	public static boolean spielaufgabe; // true: Spiel aufgegeben
	public static String kiNachricht = ""; // während des Spiels >> Chat
	public static String spielende = ""; // Nachricht, wenn das Spiel zuende ist
	public static boolean gez = true;
	
	public Spielbrett() {
		
		feld = new int[8][8][3];
		
		for(int j = 0; j < 8; j++)
			for(int i = 0; i < 8; i++)
				for(int k = 0; i < 3; i++)
					feld[i][j][k] = 0; // alle Einträge rücksetzen
		
		neuerzug = new int[3]; // neu gesetzter Spielstein (für loescheZug)
		
		neuerzug[0] = 0;
		neuerzug[1] = 0;
		neuerzug[2] = 0;
		
		anspr = new boolean[7]; // Anspruchsfelder w1 bis w6
		for(int i = 0; i < 7; i++)
			anspr[i] = true; // alle Anspruchsfelder frei
		
		wurferg = new int[3];
		for(int i = 0; i < 3; i++)
			wurferg[i] = 0;
		
		spielerf = new String[7]; // für die Spielerreihenfolge
		for(int i = 0; i < 7; i++)
			spielerf[i] = "";
		
		spielerp = new int[7]; // Punktestand
		for(int i = 0; i < 7; i++)
			spielerp[i] = 0;
		
		spielaufgabe = false;
	}
	
	public int getSpielbrett(int j, int i, int k){
		return feld[j][i][k];
	}
	
	/**
	 * Only one stone may be placed per turn, gated by p. The stone goes into the lowest empty
	 * level of the field.
	 */
	public boolean setSpielstein(int j, int i) {
		
		for(int k = 0; k < 3; k++) { // geht alle Basketfelder durch und setzt die Farbe auf die gewählte, wenn sie leer sind
			
			if(p == true) break; // wenn ein Stein bereits gesetzt wurde
			
			if(!gueltig(j, i, f)) break; // wenn der Stein nicht gesetzt werden kann
			
			// Claim colours need their claim index to be free. Values up to 10 pass this check
			// unchecked.
			if(!(f < 10 || (f > 10 && anspr[f-10]))) break; // wenn versucht wird auf ein Anspruchsfeld zu setzen, das bereits vergeben ist
			
			if(feld[j][i][k] == 0) {
				
				feld[j][i][k] = f; // Stein setzen
				neuerzug[0] = j; // speichern der Position des gesetzten Steins
				neuerzug[1] = i;
				neuerzug[2] = k;
				
				if(f > 10 & f < 17) anspr[f-10] = false; // Anspruchsfeld für Farbe vergeben
				
				p = true;
				break;
				
			}
		}
		
		// The result is true even when p was already true before the call, that is, when a stone
		// was placed earlier in the turn.
		if(p)
			return true;
		else
			return false;
	}
	
	public void setChoice(int fa){
		f = fa;
	}

	public void fuellen(String fg){ // Arraydateien für Spielfeld
		
		int fa = 0;
		String z = "";
		int n;
		
		// Claims and scores are rebuilt from the string, so they are cleared first. Otherwise
		// values from the previous state would remain.
		for(int i = 0; i < 7; i++) {
			anspr[i] = true; // reset der gewählten Felder
		}
		
		for(int i = 0; i < 7; i++) {
			spielerp[i] = 0; // reset der Punktzahl
		}
		
		// The dice are shown as not yet rolled until wurf() is called again.
		gez = true;
		
		fg = fg.replace(" ",""); // loescht die Leerzeichen im String
		// Characters 11 and 12 hold the player to move. If characters 14 and 15 hold the same
		// colour, the status becomes "Letzte Runde".
		amzug = "" + fg.charAt(11) + fg.charAt(12);
		if(amzug.equals("" + fg.charAt(14) + fg.charAt(15))) setSpielstatus("Letzte Runde");
		zugvorschl = "";
		n = 0;
		
		// Each board row takes 68 characters once spaces are removed (j += 67 plus j++), so rows
		// start at 20, 88, 156, 224, 292 and 360, which fills n = 1..6. Index 0 of feld is never
		// filled here, so board coordinates match dice values 1..6.
		for(int j = 20; j <= 418; j += 67, j++){ // geht das Spielfeld Zeile um Zeile durch
			
			int m = 0;
			n++;
			
			// Each field takes 11 characters (i += 10 plus i++), so fields start at 0, 11, 22, 33,
			// 44 and 55, which gives m = 1..6.
			for(int i = 0; i <= 63; i += 10, i++){ // Felder einer Zeile
				
				int o = -1;
				m++;
				
				// The k += 2 at the end of the body plus k++ steps by 3, so k is 0, 3 and 6 and o
				// runs 0..2, one entry per stack level.
				for(int k = 0; k <= 8; k++){ // Einträge eines Felds (je 3 Zeichen)
				
					o++;
					
					char s = fg.charAt(j+i+k);
					char t = fg.charAt(j+i+k+1);
					z = ""+s+t; // 1. Bst. der Farbe + 2. Bst. der Farbe
					
					if(z.equals("vi")) fa = 1;
					if(z.equals("gr")) fa = 2;
					if(z.equals("ge")) fa = 3;
					if(z.equals("or")) fa = 4;
					if(z.equals("ro")) fa = 5;
					if(z.equals("w1")) fa = 11; // Wildcard für Anspruchsfelder
					if(z.equals("w2")) fa = 12;
					if(z.equals("w3")) fa = 13;
					if(z.equals("w4")) fa = 14;
					if(z.equals("w5")) fa = 15;
					if(z.equals("w6")) fa = 16;
					if(z.equals("sc")) fa = 9; // Sperrstein
					
					feld[n][m][o] = fa; // Einträge im feld[Spalte][Zeile][Höhe]
					// fa 0 also counts here, so spielerp[0] collects empty entries and is not a
					// player score.
					if(fa < 7) spielerp[fa]++; // Punktestand eintragen
					if(fa > 10 & fa < 17) anspr[fa-10] = false; // Anspruchsfeld für Farbe belegt
					
					k += 2;
					fa = 0;
					}
			}
		}
	}
	
	/**
	 * This runs the KI first, then reopens placement (p = false) for the next turn. Only column
	 * and row are returned; neuerzug[2] is kept for loescheZug.
	 */
	public int[] getZug() {
		getKIZug();
		p = false;
		int retneuerzug[] = new int[2];
		retneuerzug[0] = neuerzug[0];
		retneuerzug[1] = neuerzug[1];
		neuerzug[0] = 0;
		neuerzug[1] = 0;
		return retneuerzug;
	}
	
	/**
	 * The decision is read once and then cleared, so a second call returns 0 unless wuerfeln or
	 * zugende ran in between. With KI active, its decision overrides the player's.
	 */
	public int getEntsch() {
		int wzKI = getKIEntsch();
		if(kint) wz = wzKI;
		int retwz = wz;
		wz = 0;
		return retwz;
	}
	
	public void wuerfeln() {
		wz = 1; // ob gewürfelt wurde
	}
	
	public void zugende() {
		wz = 2; // ob der Zug zuende ist
	}
	
	public String getName(){ // Spielername
		return name;
	}
	
	public int getFarbe(){ // int der Farbe des Spielers
		return farbe;
	}
	
	public String getFarbec(){ // Spielerfarbec
		return farbc;
	}
	
	public void setName(String n){ // Spielernamen setzen
		name = n;
	}
	
	public void setFarbe(String z){ // String der Farbe des Spielers
		
		farbc = z;
		
		if(z.equals("vi")) farbe = 1;
		if(z.equals("gr")) farbe = 2;
		if(z.equals("ge")) farbe = 3;
		if(z.equals("or")) farbe = 4;
		if(z.equals("ro")) farbe = 5;
	}
	
	public void setAnzahl(int a) { // Anzahl Spieler
		anzahl = a;
	}
	
	public int getAnzahl(){
		return anzahl;
	}
	
	/**
	 * This clears the position stored by the last successful setSpielstein. It does not free a
	 * claim that was taken at the same time.
	 */
	public void loescheZug(){
		feld[neuerzug[0]][neuerzug[1]][neuerzug[2]] = 0; // Stein wird wieder auf 0 gesetzt
	}
	
	public boolean getAnspr(int a){
		return anspr[a];
	}
	
	public void wurf(int z1, int z2, int z3){
		wurferg[0] = z1;
		wurferg[1] = z2;
		wurferg[2] = z3;
		gez = false;
	}
	
	/**
	 * A field is valid only when two of the three dice form its coordinates in either order. Plain
	 * colours 1..5 leave l false, so they are never valid here.
	 */
	public boolean gueltig(int j, int i, int f) {
		
		boolean g = false;
		boolean h = true;
		boolean l = false;
		
		int wg[] = new int[3]; //Würfelergebnisse mit Reset
		wg[0] = wurferg[0];
		wg[1] = wurferg[1];
		wg[2] = wurferg[2];
		
		// A claim stone (f > 10) needs a die equal to f-10, and that die is used up. Example: with
		// dice 3,4,5 and f = 13, wg becomes 0,4,5, so only (4,5) or (5,4) qualify.
		if(f > 10) {
			h = false;
			l = true;
			for (int n = 0; n < 3; n++){
                if (wg[n] == f-10){
                	wg[n] = 0;
                	h = true;
                	break;
                }
			}
		}
		
		// A blocking stone (9) may only go on a field that holds the own colour or a claim.
		if(f == 9 && (feld[j][i][0] == farbe | feld[j][i][1] == farbe | feld[j][i][2] == farbe | feld[j][i][0] > 10 | feld[j][i][1] > 10 | feld[j][i][2] > 10)){l = true;}
		
		// A field that already holds a blocking stone rejects every stone, including claims that
		// passed above.
		if(feld[j][i][0] == 9 | feld[j][i][1] == 9 | feld[j][i][2] == 9) { l = false; }
		
		if((wg[0] == j & wg[1] == i | wg[0] == j & wg[2] == i | wg[1] == j & wg[0] == i | wg[1] == j & wg[2] == i | wg[2] == j & wg[0] == i | wg[2] == j & wg[1] == i) & h & l) {
			g = true;}
		
		return g;
	}
	
	/**
	 * Risk starts at 7 and drops by 1 for each free claim. Levels 2 and 3 add 0.1 per field with a
	 * blocking stone in the lower two levels. Example: 4 free claims and 2 blocked fields gives
	 * 3.2, which is below 4, so the result is 1 (roll).
	 */
	public int getKIEntsch() {
		
		risk = 7; // je freiem Anspruchsfeld sinkt das Risiko um 1
		
		for (int i = 1; i < 7; i++)
			if (anspr[i] == true) risk -= 1; // frei
		
		if(stufe2 || stufe3) // Situation analysieren durch Modifikation der Riskwerte
			for(int j = 1; j < 7; j++)
				for(int i = 1; i < 7; i++)
					if (feld[j][i][0] == 9 | feld[j][i][1] == 9) risk += 0.1; // Feld mit Sperrstein
		
		if (risk < 4) return 1; 				
		else return 2; 
	}
	
	public void getKIZug() {
		
		int setz = 0;
		
		// liste1 holds fields whose stones could be removed with a blocking stone. liste2 holds
		// fields a claim could take.
		LinkedList<Point> liste1 = new LinkedList<Point>(); //Falls Steine gefunden werden können, nehme dieses Liste, sonst Liste freier Felder
		LinkedList<Point> liste2 = new LinkedList<Point>(); //Spielbrett
		boolean b = false;
		Point lpunkt = new Point();
		
		zugvorschl = "";
		
		// analyse ob Felder, voneinander unabhängig, ziehbar sind
		
		if(feld[wurferg[0]][wurferg[1]][0] != 0 & feld[wurferg[0]][wurferg[1]][0] != 9 & feld[wurferg[0]][wurferg[1]][1] != 9 & feld[wurferg[0]][wurferg[1]][2] != 9 && (feld[wurferg[0]][wurferg[1]][0] == farbe |  feld[wurferg[0]][wurferg[1]][0] > 10 |  feld[wurferg[0]][wurferg[1]][1] > 10 ) )
			liste1.add(new Point(wurferg[0],wurferg[1]));
		if(feld[wurferg[0]][wurferg[2]][0] != 0 & feld[wurferg[0]][wurferg[2]][0] != 9 & feld[wurferg[0]][wurferg[2]][1] != 9 & feld[wurferg[0]][wurferg[2]][2] != 9 && (feld[wurferg[0]][wurferg[2]][0] == farbe |  feld[wurferg[0]][wurferg[2]][0] > 10 |  feld[wurferg[0]][wurferg[2]][1] > 10 ) )
			liste1.add(new Point(wurferg[0],wurferg[2]));
		if(feld[wurferg[1]][wurferg[0]][0] != 0 & feld[wurferg[1]][wurferg[0]][0] != 9 & feld[wurferg[1]][wurferg[0]][1] != 9 & feld[wurferg[1]][wurferg[0]][2] != 9 && (feld[wurferg[1]][wurferg[0]][0] == farbe |  feld[wurferg[1]][wurferg[0]][0] > 10 |  feld[wurferg[1]][wurferg[0]][1] > 10 ) )
			liste1.add(new Point(wurferg[1],wurferg[0]));
		if(feld[wurferg[1]][wurferg[2]][0] != 0 & feld[wurferg[1]][wurferg[2]][0] != 9 & feld[wurferg[1]][wurferg[2]][1] != 9 & feld[wurferg[1]][wurferg[2]][2] != 9 && (feld[wurferg[1]][wurferg[2]][0] == farbe |  feld[wurferg[1]][wurferg[2]][0] > 10 |  feld[wurferg[1]][wurferg[2]][1] > 10 ) )
			liste1.add(new Point(wurferg[1],wurferg[2]));
		if(feld[wurferg[2]][wurferg[0]][0] != 0 & feld[wurferg[2]][wurferg[0]][0] != 9 & feld[wurferg[2]][wurferg[0]][1] != 9 & feld[wurferg[2]][wurferg[0]][2] != 9 && (feld[wurferg[2]][wurferg[0]][0] == farbe |  feld[wurferg[2]][wurferg[0]][0] > 10 |  feld[wurferg[2]][wurferg[0]][1] > 10 ) )
			liste1.add(new Point(wurferg[2],wurferg[0]));
		if(feld[wurferg[2]][wurferg[1]][0] != 0 & feld[wurferg[2]][wurferg[1]][0] != 9 & feld[wurferg[2]][wurferg[1]][1] != 9 & feld[wurferg[2]][wurferg[1]][2] != 9 && (feld[wurferg[2]][wurferg[1]][0] == farbe |  feld[wurferg[2]][wurferg[1]][0] > 10 |  feld[wurferg[2]][wurferg[1]][1] > 10 ) )
			liste1.add(new Point(wurferg[2],wurferg[1]));
		// setz = -1 makes setChoice(9) below, so the KI places a blocking stone. lpunkt is then
		// the last point found in liste1.
		if(!liste1.isEmpty()) { b = true; setz = -1; } // b -> if gefundene Steine
		
		for(ListIterator<Point> l1 = liste1.listIterator(); l1.hasNext();){
			lpunkt = l1.next();
			zugvorschl += "/" + lpunkt.x + "," + lpunkt.y;
		}
		
		// analyse, welche Felder ohne Sperrstein besetzbar sind
		
		if(((feld[wurferg[0]][wurferg[1]][0] == 0 | feld[wurferg[0]][wurferg[1]][0] != farbe) & feld[wurferg[0]][wurferg[1]][0] < 9 & feld[wurferg[0]][wurferg[1]][1] < 9 & feld[wurferg[0]][wurferg[1]][2] < 9 ) && anspr[wurferg[2]] == true) { // Anspruch über den dritten Würfel
			liste2.add(new Point(wurferg[0],wurferg[1]));
			}
		if(((feld[wurferg[0]][wurferg[2]][0] == 0 | feld[wurferg[0]][wurferg[2]][0] != farbe) & feld[wurferg[0]][wurferg[2]][0] < 9 & feld[wurferg[0]][wurferg[2]][1] < 9 & feld[wurferg[0]][wurferg[2]][2] < 9 ) && anspr[wurferg[1]] == true) {
			liste2.add(new Point(wurferg[0],wurferg[2]));
		}
		if(((feld[wurferg[1]][wurferg[0]][0] == 0 | feld[wurferg[1]][wurferg[0]][0] != farbe) & feld[wurferg[1]][wurferg[0]][0] < 9 & feld[wurferg[1]][wurferg[0]][1] < 9 & feld[wurferg[1]][wurferg[0]][2] < 9 ) && anspr[wurferg[2]] == true) {
			liste2.add(new Point(wurferg[1],wurferg[0]));
		}
		if(((feld[wurferg[1]][wurferg[2]][0] == 0 | feld[wurferg[1]][wurferg[2]][0] != farbe) & feld[wurferg[1]][wurferg[2]][0] < 9 & feld[wurferg[1]][wurferg[2]][1] < 9 & feld[wurferg[1]][wurferg[2]][2] < 9 ) && anspr[wurferg[0]] == true) {
			liste2.add(new Point(wurferg[1],wurferg[2]));
		}
		if(((feld[wurferg[2]][wurferg[0]][0] == 0 | feld[wurferg[2]][wurferg[0]][0] != farbe) & feld[wurferg[2]][wurferg[0]][0] < 9 & feld[wurferg[2]][wurferg[0]][1] < 9 & feld[wurferg[2]][wurferg[0]][2] < 9 ) && anspr[wurferg[1]] == true) {
			liste2.add(new Point(wurferg[2],wurferg[0]));
		}
		if(((feld[wurferg[2]][wurferg[1]][0] == 0 | feld[wurferg[2]][wurferg[1]][0] != farbe) & feld[wurferg[2]][wurferg[1]][0] < 9 & feld[wurferg[2]][wurferg[1]][1] < 9 & feld[wurferg[2]][wurferg[1]][2] < 9 ) && anspr[wurferg[0]] == true) {
			liste2.add(new Point(wurferg[2],wurferg[1]));
		}

		// When nothing can be removed, lpunkt ends as the last entry of liste2, which is the
		// default target for level 1.
		if(!b){
			for(ListIterator<Point> l2 = liste2.listIterator(); l2.hasNext();){
				lpunkt = l2.next();
				if(zugvorschl != "") zugvorschl += " / ";
				zugvorschl += lpunkt.x + "," + lpunkt.y;
			} // Überträgt Zugvorschlag für den Hauptspieler
		}
		
		// The die that is not used as a coordinate becomes the claim number. For example, target
		// (2,5) with dice 2,5,4 gives setz = 4, so stone 14 is placed.
		if (!b){ // Falls keine Steine zum Herausnehmen vorhanden sind, wird kiStufe2() aufgerufen
			if(stufe2 || stufe3) lpunkt = kiStufe2(liste2);
			if((wurferg[0] == lpunkt.x & wurferg[1] == lpunkt.y) | (wurferg[1] == lpunkt.x & wurferg[0] == lpunkt.y)) 
				{ setz = wurferg[2]; }
			if((wurferg[1] == lpunkt.x & wurferg[2] == lpunkt.y) | (wurferg[2] == lpunkt.x & wurferg[1] == lpunkt.y))
				{ setz = wurferg[0]; }
			if((wurferg[0] == lpunkt.x & wurferg[2] == lpunkt.y) | (wurferg[2] == lpunkt.x & wurferg[0] == lpunkt.y))
				{ setz = wurferg[1]; }
		} // ist keine Kombination möglich wird dieses Feld besetzt
		
		// With both lists empty, lpunkt stays (0,0) and setz stays 0.
		if(kint) { // KI spielt selbst							
			
			setChoice(setz+10);
			setSpielstein(lpunkt.x, lpunkt.y);
			
		}
	}
	
	/**
	 * This picks the liste2 field with the smallest Manhattan distance to a field that holds the
	 * own colour or a claim.
	 */
	public Point kiStufe2(LinkedList<Point> liste2) {
		
		LinkedList<Point> liste3 = new LinkedList<Point>(); //Spielbrett
		Point lpunkt2 = new Point();
		Point lpunkt3 = new Point();
		Point lpunkt4 = new Point();
		
		// 13 is larger than any distance possible on fields 1..6, where the maximum is 10, so the
		// first pair always sets the minimum.
		int min = 13; // Minimale Entfernung mit den Start Koordinaten 0,0 ; Vorsicht entfernung != diagonale
		
		for(int j = 1; j < 7; j++)
			for(int i = 1; i < 7; i++)
				if ((feld[j][i][0] == 9 && feld[j][i][1] == farbe) || feld[j][i][0] > 10 || feld[j][i][0] == farbe || (feld[j][i][0] != farbe && feld[j][i][1] > 10)) liste3.add(new Point(j,i)); 
				// Spielbrett nach Anspruchsfeldern abgesucht (nach freinehmbaren)
				
		for(ListIterator<Point> l2 = liste2.listIterator(); l2.hasNext();){ // geht alle Felder aus liste2 durch
			lpunkt2 = l2.next();
			for(ListIterator<Point> l3 = liste3.listIterator(); l3.hasNext();){ // geht alle Anspruchsfelder aus liste3 durch
				lpunkt3 = l3.next();
				int xwert = Math.abs(lpunkt2.x - lpunkt3.x);
				int ywert = Math.abs(lpunkt2.y - lpunkt3.y);
				if ((xwert+ywert) < min) {
					min = (xwert+ywert);
					lpunkt4.x = lpunkt2.x;
					lpunkt4.y = lpunkt2.y;
				} // Neuer Punkt
			}
			
		}
		
		if(stufe3) lpunkt4 = kiStufe3(liste2, lpunkt4);
		
		// x == 0 means no candidate was found. In that case the last liste2 point is returned, or
		// (0,0) if liste2 is empty.
		if(lpunkt4.x != 0) return lpunkt4; // Besetzte Felder; Koordinaten
		else return lpunkt2; // Leere Felder; Koordinaten
	}
	
	/**
	 * This prefers a liste2 field that has more than one stone of another colour at distance 0 or
	 * 1. It returns at the first such match and sets the chat message.
	 */
	public Point kiStufe3(LinkedList<Point> liste2, Point lpunkt4) { // erweiterte Stufe 3
		
		LinkedList<Point> liste5 = new LinkedList<Point>(); //Felder mit Steinen anderer Spieler
		Point lpunkt5 = new Point();
		Point lpunkt2 = new Point();
		Point lpunkt6 = new Point();
		
		int hspieler = 0; // Farbe des betroffenen Spielers
			
		for(int h = 1; h < 6; h++) {
				
			int n = 0;
			
			if (h != farbe) {
				
				// liste5 is not cleared between colours, so stones of colours checked earlier
				// still count.
				for(int j = 1; j < 7; j++)
					for(int i = 1; i < 7; i++)
						if((feld[j][i][0] == h | feld[j][i][1] == h) && feld[j][i][1] < 10) liste5.add(new Point(j,i)); // Spielbrett nach Steinfarbe durchsucht
						
					for(ListIterator<Point> l2 = liste2.listIterator(); l2.hasNext();){ // geht alle Felder aus liste2 durch
						
						n = 0;
						lpunkt2 = l2.next();
						
						for(ListIterator<Point> l5 = liste5.listIterator(); l5.hasNext();){ // geht alle Felder aus liste5 durch
						
							lpunkt5 = l5.next();
							
							int xwert = Math.abs(lpunkt2.x - lpunkt5.x);
							int ywert = Math.abs(lpunkt2.y - lpunkt5.y);
							
							if ((xwert+ywert) < 2) {
							
								lpunkt6.x = lpunkt2.x;
								lpunkt6.y = lpunkt2.y;
								n++;
							
								// The chat names the first colour that gave any neighbour, which
								// is not necessarily the colour that caused n > 1.
								if (hspieler == 0) hspieler = h;
								
							}
						}
						
					if (n > 1) { 
						lpunkt4 = lpunkt6; 
						kiNachricht = spielerf[hspieler] + ",\"Jetzt setz ich einen Stein mittendrein ;-)\"";
						return lpunkt4;
					}
					
				}
			}
		}
		return lpunkt4;
		
	}
	
	public void setAmZug(String sa) { // Farbe des Spielers am Zug
		amzug = sa;
	}
	
	public String getAmZug() {
		return amzug;
	}

	/**
	 * The dice stay hidden from the moment the board is loaded until wurf() is called.
	 */
	public String getWurferg() {
		if(!gez) return wurferg[0] + ", " + wurferg[1] + ", " + wurferg[2];
		else return "";
	}
	
	/**
	 * risk*10000/1000 is ten times the risk, truncated. For example, 3.2 is shown as "32".
	 */
	public String getRisk() {
		return "" + (int) (risk*10000/1000);
	}
	
	public String getZugvorschl() {
		return zugvorschl;
	}
	
	public void setVerwarn(int n) {
		verwarn = n;
	}
	
	public int getVerwarn() {
		return verwarn;
	}
	
	public void setSpieler(String z){
		
		int fa = 0;
		
		if(z.equals("vi")) fa = 1; // welcher Steintyp wurde gewählt
		if(z.equals("gr")) fa = 2;
		if(z.equals("ge")) fa = 3;
		if(z.equals("or")) fa = 4;
		if(z.equals("ro")) fa = 5;
		
		// An unknown colour code is stored at index 0.
		spielerf[fa] = z;
	}

	public String getSpieler() { // Gibt die Spielerfarben in der Spielerreihenfolge zurück
		
		String reihenf = "";
		
		// Indices 0..5 are listed here, while getPunktestand uses 1..6.
		for(int i = 0; i < 6; i++){
			if(reihenf.length() != 0 && spielerf[i] != "") reihenf += ",";
			reihenf += spielerf[i];
		}
		
		return reihenf;
	}
	
	public String getPunktestand() { // Gibt die Spielerfarben mit ihrem Punktestand zurück
		
		String punkte = "";
		
		for(int i = 1; i < 7; i++){
			if(punkte.length() != 0 && spielerf[i] != "") punkte += ", ";
			if(spielerf[i] != "") punkte += spielerf[i] + " " + spielerp[i];
		}
		
		return punkte;
	}
	
	public void setSpielstatus(String s){
		spielstatus = s;
	}
    
	public String getSpielstatus(){
        return spielstatus;
	}

	public boolean getSpielaufgabe() {
		return spielaufgabe;
	}
	
	public void setSpielaufgabe(boolean s) { // true: ggw. Spiel wurde aufgegeben
		spielaufgabe = s;
	}
	
	public String getKIchat() {
		return kiNachricht;
	}
	
	public void setKIchat() {
		kiNachricht = "";
	}
	
	public boolean getKItrue() {
		return kint;
	}
	
	public void setSpielende(String s) {
		spielende = s;
	}
	
	public String getSpielende() {
		return spielende;
	}
	
	/**
	 * The levels build on each other: level 3 also sets stufe2. The flags are only ever set here,
	 * never cleared.
	 */
	public void setStufe(int stu) {
		kint = true;
		if (stu > 1) stufe2 = true;
		if (stu == 3) stufe3 = true;
	}
}
