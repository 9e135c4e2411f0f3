/*
 * Stand-in for the game's server, which is not part of this project: a plain server on localhost that
 * speaks the line protocol the client reads and follows the game's plain rules, so that the client
 * can be played. Start: java stubs/Spielserver.java [port] [runden] [seed]   (defaults 9090, 3, random)
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Spielserver {

	static final List<String> FARBEN = Arrays.asList("vi", "gr", "ge", "or", "ro");

	static class Spieler {
		Socket so;
		BufferedWriter aus;
		String name = "", farbe = "";
		int verwarn = 0;

		void senden(String z) {
			try {
				aus.write(z + "\r\n");
				aus.flush();
			} catch (IOException e) {
			}
		}
	}

	static class Ereignis {
		Spieler sp;
		String zeile; // null: neue Verbindung

		Ereignis(Spieler sp, String zeile) {
			this.sp = sp;
			this.zeile = zeile;
		}
	}

	static BlockingQueue<Ereignis> ereignisse = new LinkedBlockingQueue<>();
	static List<Spieler> spieler = new ArrayList<>();
	static String[][][] brett = new String[7][7][3]; // [Zeile][Feld][Ebene], "--" leer
	static int anzahl = 0, amZug = 0, runde = 1, runden = 3;
	static int[] wuerfel; // null: der Spieler am Zug entscheidet
	static boolean laeuft = false;
	static Random zufall = new Random();

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 9090;
		if (args.length > 1)
			runden = Integer.parseInt(args[1]);
		if (args.length > 2)
			zufall = new Random(Long.parseLong(args[2]));
		for (String[][] zeile : brett)
			for (String[] feld : zeile)
				Arrays.fill(feld, "--");
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		System.out.println("Spielserver auf Port " + port + ", " + runden + " Runden");
		Thread annahme = new Thread(() -> {
			try {
				while (true) {
					Spieler sp = new Spieler();
					sp.so = server.accept();
					sp.aus = new BufferedWriter(new OutputStreamWriter(sp.so.getOutputStream()));
					ereignisse.add(new Ereignis(sp, null));
					new Thread(() -> lesen(sp)).start();
				}
			} catch (IOException e) {
			}
		});
		annahme.setDaemon(true);
		annahme.start();
		while (true) {
			Ereignis e = ereignisse.take();
			if (e.zeile == null)
				e.sp.senden("Claim_it");
			else
				bearbeiten(e.sp, e.zeile);
		}
	}

	static void lesen(Spieler sp) {
		try {
			BufferedReader ein = new BufferedReader(new InputStreamReader(sp.so.getInputStream()));
			String z;
			while ((z = ein.readLine()) != null)
				ereignisse.add(new Ereignis(sp, z));
		} catch (IOException e) {
		}
	}

	static void bearbeiten(Spieler sp, String roh) {
		System.out.println((sp.farbe.isEmpty() ? "?" : sp.farbe) + ": " + roh);
		String z = roh.replace(" ", "");
		boolean amZugSp = laeuft && spieler.get(amZug) == sp;
		if (z.startsWith("spieleranmeldung(\"") && !spieler.contains(sp) && !laeuft) {
			sp.name = z.substring(18, z.indexOf('"', 18));
			String fa = z.substring(z.indexOf('"', 18) + 2).replace(")!", "");
			for (int i = 0; !FARBEN.contains(fa) || belegt(fa); i++)
				fa = FARBEN.get(i);
			sp.farbe = fa;
			spieler.add(sp);
			if (spieler.size() == 1)
				sp.senden("spieleranzahl");
			else if (anzahl > 0)
				sp.senden(spielerZeile(sp));
			pruefeStart();
		} else if (z.matches("spieleranzahl\\([2-5]\\)!") && spieler.indexOf(sp) == 0 && anzahl == 0) {
			anzahl = z.charAt(14) - '0';
			for (Spieler s : spieler)
				s.senden(spielerZeile(s));
			pruefeStart();
		} else if (z.equals("wuerfeln!") && amZugSp && wuerfel == null) {
			wuerfel = new int[] { zufall.nextInt(6) + 1, zufall.nextInt(6) + 1, zufall.nextInt(6) + 1 };
			boolean o = false;
			for (int a = 0; a < 3; a++)
				for (int b = 0; b < 3; b++)
					if (a != b && platz(wuerfel[a], wuerfel[b]) && !anspruchBelegt(wuerfel[3 - a - b]))
						o = true;
			anAlle("wurfergebnis(" + sp.farbe + "," + wuerfel[0] + "," + wuerfel[1] + "," + wuerfel[2] + ","
					+ (o ? "o" : "p") + ")");
			if (!o) {
				ansprueche(null);
				naechsterZug();
			}
		} else if (z.matches("platziere\\([1-6],[1-6]\\)!") && amZugSp && wuerfel != null) {
			int r = z.charAt(10) - '0', f = z.charAt(12) - '0';
			List<Integer> rest = new ArrayList<>(Arrays.asList(wuerfel[0], wuerfel[1], wuerfel[2]));
			String stein = null;
			if (rest.remove((Integer) r) && rest.remove((Integer) f) && platz(r, f)) {
				boolean eigen = false;
				for (String e : brett[r][f])
					eigen |= e.equals(sp.farbe) || e.startsWith("w");
				stein = eigen ? "sc" : anspruchBelegt(rest.get(0)) ? null : "w" + rest.get(0);
			}
			if (stein == null) {
				sp.senden("ungueltigerzug");
				warnen(sp);
			} else {
				brett[r][f][Arrays.asList(brett[r][f]).indexOf("--")] = stein;
				wuerfel = null;
				zugBeginn();
			}
		} else if (z.equals("zugende!") && amZugSp && wuerfel == null) {
			ansprueche(sp.farbe);
			naechsterZug();
		} else if (z.startsWith("nachricht(") && spieler.contains(sp)) {
			String text = roh.substring(roh.indexOf('(') + 1, roh.lastIndexOf(')')).trim();
			text = text.replaceFirst("^(vi|gr|ge|or|ro)\\s*,\\s*", "").replaceAll("^\"|\"$", "");
			for (Spieler s : spieler)
				if (s != sp)
					s.senden("nachricht(" + sp.farbe + ",\"" + text + "\")");
		} else if (z.equals("spielaufgabe!") && spieler.contains(sp)) {
			for (Spieler s : spieler)
				if (s != sp)
					s.senden("spielaufgabe(" + sp.farbe + ")");
			sp.senden("tschuess");
			schliessen(sp);
			int i = spieler.indexOf(sp);
			spieler.remove(sp);
			if (laeuft && spieler.size() < 2)
				spielende();
			else if (laeuft && i < amZug)
				amZug--;
			else if (laeuft && i == amZug) {
				ansprueche(null);
				amZug--;
				naechsterZug();
			}
		} else
			warnen(sp);
	}

	static boolean belegt(String fa) {
		for (Spieler s : spieler)
			if (s.farbe.equals(fa))
				return true;
		return false;
	}

	static String spielerZeile(Spieler sp) {
		return "spieler(\"" + sp.name + "\"," + sp.farbe + "," + anzahl + ")";
	}

	static void pruefeStart() {
		if (laeuft || anzahl == 0 || spieler.size() != anzahl)
			return;
		String liste = "";
		for (Spieler s : spieler)
			liste += (liste.isEmpty() ? "" : ",") + "(\"" + s.name + "\"," + s.farbe + ")";
		anAlle("aktuelleMitspieler(" + liste + ")");
		anAlle("neuesspiel");
		laeuft = true;
		zugBeginn();
	}

	/** Feld mit Platz: weniger als drei Steine und kein Sperrstein. */
	static boolean platz(int r, int f) {
		List<String> feld = Arrays.asList(brett[r][f]);
		return feld.contains("--") && !feld.contains("sc");
	}

	static boolean anspruchBelegt(int n) {
		for (String[][] zeile : brett)
			for (String[] feld : zeile)
				if (Arrays.asList(feld).contains("w" + n))
					return true;
		return false;
	}

	/** Ansprueche des Spielers am Zug: mit Farbe umwandeln, mit null abraeumen (Steine rutschen nach). */
	static void ansprueche(String farbe) {
		for (String[][] zeile : brett)
			for (String[] feld : zeile) {
				List<String> neu = new ArrayList<>();
				for (String e : feld)
					if (!e.startsWith("w"))
						neu.add(e);
					else if (farbe != null)
						neu.add(farbe);
				while (neu.size() < 3)
					neu.add("--");
				neu.toArray(feld);
			}
	}

	static void naechsterZug() {
		wuerfel = null;
		amZug++;
		if (amZug >= spieler.size()) {
			amZug = 0;
			runde++;
		}
		if (runde > runden)
			spielende();
		else
			zugBeginn();
	}

	static void zugBeginn() {
		String aa = spieler.get(amZug).farbe;
		String stand = "";
		for (int r = 1; r <= 6; r++) {
			String zeile = "";
			for (int f = 1; f <= 6; f++)
				zeile += (f > 1 ? "," : "") + "(" + String.join(",", brett[r][f]) + ")";
			stand += (r > 1 ? "," : "") + "[" + zeile + "]";
		}
		anAlle("spielstand(" + aa + "," + (runde == runden ? aa : "--") + ",[" + stand + "])");
		spieler.get(amZug).senden("zug");
	}

	static void warnen(Spieler sp) {
		sp.verwarn++;
		sp.senden("verwarnung(" + (sp.farbe.isEmpty() ? "--" : sp.farbe) + "," + sp.verwarn + ")");
	}

	static void spielende() {
		String ergebnis = "";
		for (Spieler s : spieler) {
			int n = 0;
			for (String[][] zeile : brett)
				for (String[] feld : zeile)
					for (String e : feld)
						if (e.equals(s.farbe))
							n++;
			ergebnis += (ergebnis.isEmpty() ? "" : ",") + s.farbe + "," + n;
		}
		anAlle("spielende(" + ergebnis + ")");
		anAlle("tschuess");
		for (Spieler s : spieler)
			schliessen(s);
		System.exit(0);
	}

	static void anAlle(String z) {
		System.out.println("> " + z);
		for (Spieler s : spieler)
			s.senden(z);
	}

	static void schliessen(Spieler sp) {
		try {
			sp.so.close();
		} catch (IOException e) {
		}
	}
}
