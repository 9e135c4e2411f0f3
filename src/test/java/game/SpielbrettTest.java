/*
 * Unit tests that call Spielbrett's move checks, stone placement, spielstand parsing and
 * computer-player decisions directly, without a server. Because Spielbrett keeps its state in
 * static fields, zuruecksetzen resets them before each test, and the GUI tests reuse it together
 * with the spielstand helper. Positions are set up by writing into
 * Spielbrett.feld[row][field][layer] and anspr. As the fuellen test shows, gr reads as 2, sc as 9
 * and a claim wN as 10+N.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class SpielbrettTest {

	Spielbrett sb;

	/** Spielbrett haelt seinen Zustand in statischen Feldern: vor jedem Test alles zuruecksetzen. */
	public static Spielbrett zuruecksetzen() {
		// The new Spielbrett is created first, so the assignments below override whatever its
		// constructor leaves in these static fields.
		Spielbrett sb = new Spielbrett();
		Spielbrett.p = true;
		Spielbrett.wz = 0;
		Spielbrett.f = 0;
		Spielbrett.kint = false;
		Spielbrett.stufe2 = false;
		Spielbrett.stufe3 = false;
		Spielbrett.verwarn = 0;
		Spielbrett.spielstatus = "";
		Spielbrett.kiNachricht = "";
		Spielbrett.spielende = "";
		Spielbrett.zugvorschl = "";
		Spielbrett.gez = true;
		Spielbrett.amzug = null;
		Spielbrett.farbe = 0;
		Spielbrett.farbc = null;
		Spielbrett.name = null;
		Spielbrett.anzahl = 0;
		return sb;
	}

	/** spielstand-Zeile mit leerem Brett; belegt z.B. "4,5,gr,w3,--" fuer Zeile 4, Feld 5. */
	public static String spielstand(String aa, String bb, String... belegt) {
		// Indexes run from 1 to 6 and index 0 stays unused. Each entry is a one-digit row, a
		// one-digit field and then the layers from character 4 on, so "1,6,gr,w3,--" puts
		// "gr,w3,--" at felder[1][6]. A later entry for the same field replaces an earlier one.
		String[][] felder = new String[7][7];
		for (String b : belegt)
			felder[b.charAt(0) - '0'][b.charAt(2) - '0'] = b.substring(4);
		String s = "spielstand(" + aa + ", " + bb + ", [";
		for (int r = 1; r < 7; r++) {
			s += (r > 1 ? ", [" : "[");
			for (int f = 1; f < 7; f++)
				s += (f > 1 ? ", (" : "(") + (felder[r][f] == null ? "--,--,--" : felder[r][f]) + ")";
			s += "]";
		}
		return s + "])";
	}

	@BeforeEach
	void vorbereiten() {
		sb = zuruecksetzen();
		sb.setFarbe("gr");
		sb.wurf(3, 4, 5);
	}

	@Test
	void gueltigPrueftWuerfelUndFeld() {
		assertTrue(sb.gueltig(3, 4, 15)); // Anspruch 5, Koordinaten aus den anderen Wuerfeln
		assertTrue(sb.gueltig(4, 3, 15));
		assertFalse(sb.gueltig(3, 5, 15)); // die 5 ist als Anspruch verbraucht
		assertFalse(sb.gueltig(3, 4, 16)); // keine 6 gewuerfelt
		assertFalse(sb.gueltig(3, 4, 2)); // Farbsteine nie
		assertFalse(sb.gueltig(3, 4, 9)); // Sperrstein auf leerem Feld
		Spielbrett.feld[3][4][0] = 5;
		assertFalse(sb.gueltig(3, 4, 9)); // fremde Farbe
		Spielbrett.feld[3][4][0] = 2;
		assertTrue(sb.gueltig(3, 4, 9)); // eigene Farbe
		Spielbrett.feld[4][3][1] = 13;
		assertTrue(sb.gueltig(4, 3, 9)); // Anspruch
		Spielbrett.feld[4][3][2] = 9;
		assertFalse(sb.gueltig(4, 3, 9)); // Sperrstein nimmt nichts mehr
		assertFalse(sb.gueltig(4, 3, 15));
	}

	@Test
	void setSpielsteinEinSteinJeZug() {
		Spielbrett.feld[3][4][0] = 5;
		sb.setChoice(15);
		sb.setSpielstein(3, 4); // vor getZug ist kein Zug offen
		assertEquals(0, sb.getSpielbrett(3, 4, 1));
		Spielbrett.p = false;
		assertTrue(sb.setSpielstein(3, 4));
		assertEquals(15, sb.getSpielbrett(3, 4, 1)); // unterste freie Ebene
		assertFalse(sb.getAnspr(5));
		sb.setSpielstein(4, 3);
		assertEquals(0, sb.getSpielbrett(4, 3, 0)); // zweiter Stein im selben Zug
		assertEquals(3, sb.getZug()[0]);
		assertFalse(sb.setSpielstein(4, 3)); // Anspruch 5 schon vergeben
		// With claim 3, the coordinates must be the dice 4 and 5, so (3,5) is refused and (5,4) is
		// placed.
		sb.setChoice(13);
		assertFalse(sb.setSpielstein(3, 5)); // 3 ist Anspruch, nicht Koordinate
		assertTrue(sb.setSpielstein(5, 4));
	}

	@Test
	void fuellenLiestBrettAnsprueheUndPunkte() {
		sb.setSpieler("gr");
		sb.setSpieler("ro");
		// Worked points: gr stands on (1,6) and (6,1) and ro only on (6,1), giving gr 2, ro 1. The
		// w3 and w6 on the board mark claims 3 and 6 as taken, while claim 1 stays free.
		sb.fuellen(spielstand("ro", "--", "1,6,gr,w3,--", "6,1,ro,gr,sc", "6,6,w6,--,--"));
		assertEquals(2, sb.getSpielbrett(1, 6, 0));
		assertEquals(13, sb.getSpielbrett(1, 6, 1));
		assertEquals(9, sb.getSpielbrett(6, 1, 2));
		assertEquals(16, sb.getSpielbrett(6, 6, 0));
		assertFalse(sb.getAnspr(3));
		assertFalse(sb.getAnspr(6));
		assertTrue(sb.getAnspr(1));
		assertEquals("ro", sb.getAmZug());
		assertEquals("gr 2, ro 1", sb.getPunktestand());
		assertEquals("gr,ro", sb.getSpieler());
		assertEquals("", sb.getSpielstatus());
		sb.fuellen(spielstand("gr", "gr"));
		assertEquals("Letzte Runde", sb.getSpielstatus());
		// The second, empty spielstand replaces the board instead of adding to it, so (1,6) is
		// empty and claim 3 is free again.
		assertEquals(0, sb.getSpielbrett(1, 6, 0));
		assertTrue(sb.getAnspr(3));
	}

	@Test
	void kiEntscheidetNachRisiko() {
		assertEquals(1, sb.getKIEntsch()); // sechs freie Ansprueche: Risiko 1
		// Two taken claims and two Sperrsteine leave the decision at 1 and getRisk at "30" while
		// stufe2 is false; after setStufe(2), getRisk gives "32".
		Spielbrett.anspr[1] = Spielbrett.anspr[2] = false;
		Spielbrett.feld[1][1][0] = 9;
		Spielbrett.feld[2][2][1] = 9;
		assertEquals(1, sb.getKIEntsch());
		assertEquals("30", sb.getRisk());
		sb.setStufe(2);
		assertEquals(1, sb.getKIEntsch());
		assertEquals("32", sb.getRisk()); // Sperrsteine erhoehen das Risiko
		Spielbrett.anspr[3] = false;
		assertEquals(2, sb.getEntsch()); // drei Ansprueche vergeben: Zugende
	}

	@Test
	void kiZugStufe1() {
		sb.setStufe(1);
		sb.wurf(2, 3, 4);
		Spielbrett.p = false;
		sb.getKIZug(); // leeres Brett: letzter Vorschlag, Anspruch aus dem dritten Wuerfel
		// The suggestions are every ordered pair of two different dice. The last pair, 4,3, leaves
		// die 2, so stone 12 goes to (4,3).
		assertEquals("2,3 / 2,4 / 3,2 / 3,4 / 4,2 / 4,3", sb.getZugvorschl());
		assertEquals(12, sb.getSpielbrett(4, 3, 0));
		Spielbrett.p = false;
		Spielbrett.feld[2][3][0] = 2;
		sb.getKIZug(); // eigener Stein unter den Wuerfelfeldern: Sperrstein
		// With an own stone on (2,3) and the 12 on (4,3), only these two fields are listed, in a
		// /-separated form. The last of them gets a Sperrstein on layer 1, above the 12.
		assertEquals("/2,3/4,3", sb.getZugvorschl());
		assertEquals(9, sb.getSpielbrett(4, 3, 1));
	}

	@Test
	void kiZugStufe2SuchtNaechstesEigenesFeld() {
		sb.setStufe(2);
		sb.wurf(2, 3, 4);
		Spielbrett.p = false;
		Spielbrett.feld[5][5][0] = 2;
		sb.getKIZug();
		assertEquals(12, sb.getSpielbrett(3, 4, 0));
		assertEquals("", sb.getKIchat());
	}

	@Test
	void kiZugStufe3SetztZwischenFremdeSteine() {
		sb.setStufe(3);
		sb.setSpieler("ro");
		sb.wurf(2, 3, 4);
		Spielbrett.p = false;
		Spielbrett.feld[4][2][0] = 5;
		Spielbrett.feld[4][4][0] = 5;
		sb.getKIZug();
		// Foreign stones on (4,2) and (4,4) draw the claim to (4,3) between them, and the chat
		// line is addressed with the colour ro given to setSpieler.
		assertEquals(12, sb.getSpielbrett(4, 3, 0));
		assertEquals("ro,\"Jetzt setz ich einen Stein mittendrein ;-)\"", sb.getKIchat());
	}
}
