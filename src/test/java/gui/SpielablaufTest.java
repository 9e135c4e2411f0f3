/*
 * End-to-end tests of the human player's main window. Each test connects MainFrame and
 * Kommunikation to a Gegenstelle, sends protocol lines and clicks menus, fields and panels. It
 * then checks the lines the client answers with and the static Spielbrett state. The client
 * handles incoming lines on its reading thread, so checks after g.senden poll with warten. Lines
 * the client sends are read with g.lesen, which blocks for up to 20 seconds. aufraeumen closes the
 * Gegenstelle, which also disposes the windows.
 */
package gui;

import static gui.Gegenstelle.chatAusgabe;
import static gui.Gegenstelle.fenster;
import static gui.Gegenstelle.finden;
import static gui.Gegenstelle.warten;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import game.Kommunikation;
import game.Spielbrett;
import game.SpielbrettTest;

public class SpielablaufTest {

	Spielbrett sb;
	MainFrame hf;
	Gegenstelle g;

	@BeforeEach
	void vorbereiten() throws Exception {
		sb = SpielbrettTest.zuruecksetzen();
		g = new Gegenstelle();
	}

	@AfterEach
	void aufraeumen() throws Exception {
		g.close();
	}

	void menue(String eintrag) {
		// Clicks an item of the first menu by its text; an unknown text gives a
		// NullPointerException.
		finden(hf.getJMenuBar().getMenu(0), JMenuItem.class, eintrag).doClick();
	}

	/** Hauptfenster wie bei einem menschlichen Spieler, verbunden wie aus dem Konfigurationsdialog. */
	void verbinden() throws Exception {
		// annehmen blocks until the client's connection arrives, so it must come after the
		// Kommunikation constructor on this single thread.
		hf = new MainFrame(false);
		hf.setVisible(true);
		sb.setFarbe("gr");
		sb.setName("Otto");
		sb.setAnzahl(2);
		new Kommunikation("localhost", g.port(), "", "", 0, 0, false);
		g.annehmen();
	}

	static void klicken(Component c, int x, int y) {
		// Only a MOUSE_PRESSED event with button 1 is dispatched, directly on the calling thread,
		// so only the panels' press handling runs.
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	void hauptfensterOhneArgumente() throws Exception {
		Start.main(new String[0]);
		warten(() -> fenster("Claim") != null);
		JFrame f = fenster("Claim");
		assertEquals("HIC", f.getJMenuBar().getMenu(0).getText());
		for (String s : new String[] { "Konfiguration und Start", "Wuerfeln", "Zugende", "Spielaufgabe", "Programm verlassen" })
			assertNotNull(finden(f.getJMenuBar().getMenu(0), JMenuItem.class, s), s);
		JSplitPane aussen = finden(f.getContentPane(), JSplitPane.class, null);
		assertTrue(aussen.getTopComponent() instanceof Display_Oben);
		JSplitPane innen = (JSplitPane) aussen.getBottomComponent();
		assertTrue(innen.getLeftComponent() instanceof Display_Links);
		assertTrue(innen.getRightComponent() instanceof Display);
	}

	@Test
	void konfigurationWeistFalscheEingabenAb() throws Exception {
		hf = new MainFrame(false);
		menue("Konfiguration und Start");
		JFrame konfig = fenster("Claim It!-Dialog");
		JTextField[] felder = new JTextField[5]; // Name, Farbe, Anzahl, Adresse, Port
		for (int i = 0; i < 5; i++)
			felder[i] = (JTextField) konfig.getContentPane().getComponent(2 * i + 1);
		JButton start = finden(konfig.getContentPane(), JButton.class, "Spiel starten");
		// Each row is colour, player count and port with one bad value: count 6, colour bl, the
		// count as a word, or a non-numeric port.
		String[][] falsch = { { "gr", "6", "9090" }, { "bl", "2", "9090" }, { "gr", "zwei", "9090" }, { "gr", "2", "x" } };
		for (String[] f : falsch) {
			felder[1].setText(f[0]);
			felder[2].setText(f[1]);
			felder[4].setText(f[2]);
			// The click runs on its own thread, so this thread can find and dispose the Hinweis
			// dialog even if doClick waits on it. Afterwards the dialog must still be open and no
			// chat window may exist.
			Thread t = new Thread(start::doClick);
			t.start();
			warten(() -> hinweis() != null);
			hinweis().dispose();
			t.join(5000);
			assertTrue(konfig.isVisible());
			assertEquals(null, fenster("Chat-Fenster"));
		}
		felder[1].setText("ro");
		felder[2].setText("3");
		felder[4].setText("" + g.port());
		// With valid input but no listener, the connection fails. Still, the dialog closes, the
		// chat shows the connection error, and the entered colour and count are already stored in
		// Spielbrett.
		g.ss.close(); // niemand hoert auf dem Port
		start.doClick();
		assertFalse(konfig.isVisible());
		warten(() -> "Fehler: Keine Verbindung".equals(chatAusgabe().getText()));
		assertEquals("ro", sb.getFarbec());
		assertEquals(3, sb.getAnzahl());
	}

	static JDialog hinweis() {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isVisible() && "Hinweis".equals(((JDialog) w).getTitle()))
				return (JDialog) w;
		return null;
	}

	@Test
	void anmeldungUeberDenKonfigurationsdialog() throws Exception {
		hf = new MainFrame(false);
		menue("Konfiguration und Start");
		// Content-pane indexes 1, 5 and 9 hold name, player count and port. The colour field keeps
		// its preset, which the registration line shows as gr.
		JFrame konfig = fenster("Claim It!-Dialog");
		((JTextField) konfig.getContentPane().getComponent(1)).setText("Otto Meier");
		((JTextField) konfig.getContentPane().getComponent(5)).setText("3");
		((JTextField) konfig.getContentPane().getComponent(9)).setText("" + g.port());
		finden(konfig.getContentPane(), JButton.class, "Spiel starten").doClick();
		g.annehmen();
		assertNotNull(fenster("Chat-Fenster"));
		g.senden("Claim_it");
		assertEquals("spieleranmeldung(\"Otto Meier\",gr)!", g.lesen());
		g.senden("spieleranzahl");
		assertEquals("spieleranzahl(3)!", g.lesen());
		// The server's spieler line overrides the dialog: colour ro and two players instead of gr
		// and 3. The players are then reported as ge,ro, not in the order aktuelleMitspieler lists
		// them.
		g.senden("spieler(\"Otto Meier\", ro, 2)");
		g.senden("aktuelleMitspieler((\"Otto Meier\",ro),(\"Emil\",ge))");
		g.senden("neuesspiel");
		warten(() -> sb.getSpielstatus().equals("Spielbeginn"));
		assertEquals("ro", sb.getFarbec());
		assertEquals(2, sb.getAnzahl());
		assertEquals("ge,ro", sb.getSpieler());
	}

	@Test
	void spielstandFuelltDieAnzeige() throws Exception {
		verbinden();
		g.senden("aktuelleMitspieler((\"Otto\",gr),(\"Emil\",ro))");
		// Worked check: gr stands on (2,5) and ro on (3,1), giving gr 1, ro 1. The w4 on layer 1
		// reads as 14 and takes claim 4, and bb ro sets Letzte Runde.
		g.senden(SpielbrettTest.spielstand("ro", "ro", "2,5,gr,w4,--", "3,1,ro,--,--"));
		warten(() -> "ro".equals(sb.getAmZug()));
		assertEquals(2, sb.getSpielbrett(2, 5, 0));
		assertEquals(14, sb.getSpielbrett(2, 5, 1));
		assertFalse(sb.getAnspr(4));
		assertEquals("gr 1, ro 1", sb.getPunktestand());
		assertEquals("Letzte Runde", sb.getSpielstatus());
	}

	@Test
	void zugentscheidungUeberDasMenue() throws Exception {
		verbinden();
		g.senden("zug");
		warten(() -> sb.getSpielstatus().equals("Spiel laeuft"));
		JTextField ein = (JTextField) fenster("Chat-Fenster").getContentPane().getComponent(1);
		ein.setText("Hallo Emil");
		ein.postActionEvent(); // wartet, bis der Zug gesendet ist
		// The chat text typed during the move is held back: the server reads wuerfeln! first and
		// only then the nachricht line.
		menue("Wuerfeln");
		assertEquals("wuerfeln!", g.lesen());
		assertEquals("nachricht(Hallo Emil)!", g.lesen());
		g.senden("zug");
		menue("Zugende");
		assertEquals("zugende!", g.lesen());
	}

	@Test
	void wurfUndPlatzieren() throws Exception {
		verbinden();
		Display_Links links = finden(hf.getContentPane(), Display_Links.class, null);
		Display brett = finden(hf.getContentPane(), Display.class, null);
		// Click positions are computed from the panels' cell sizes, which stay zero until the
		// panels are laid out.
		warten(() -> links.DistHoehe > 0 && brett.DistBreite > 0);
		g.senden("wurfergebnis(gr,3,4,5,o)");
		warten(() -> !Spielbrett.p);
		assertEquals("3, 4, 5", sb.getWurferg());
		assertEquals("3,4 / 3,5 / 4,3 / 4,5 / 5,3 / 5,4", sb.getZugvorschl());
		// Each row of the left panel is DistHoehe high. The middle of row 5 picks claim 5, row 0
		// clears the choice and row 7 picks the Sperrstein.
		klicken(links, 10, links.DistHoehe * 5 + links.DistHoehe / 2); // Anspruch 5
		warten(() -> Spielbrett.f == 15);
		klicken(brett, 3 * brett.DistBreite + 5, 3 * brett.DistHoehe + 5); // Zeile 3, Feld 4
		assertEquals("platziere(3,4)!", g.lesen());
		assertEquals(15, sb.getSpielbrett(3, 4, 0));
		// After the server rejects the move, the 15 stays on layer 0, so the Sperrstein later set
		// on the same field lands on layer 1.
		g.senden("ungueltigerzug");
		warten(() -> chatAusgabe().getText().equals("ungueltigerzug"));
		klicken(links, 10, links.DistHoehe / 2); // Auswahl aufheben
		klicken(links, 10, links.DistHoehe * 7 + links.DistHoehe / 2); // Sperrstein
		warten(() -> Spielbrett.f == 9);
		klicken(brett, 3 * brett.DistBreite + 5, 3 * brett.DistHoehe + 5); // Feld mit Anspruch
		assertEquals("platziere(3,4)!", g.lesen());
		assertEquals(9, sb.getSpielbrett(3, 4, 1));
		g.senden("wurfergebnis(gr,1,2,2,p)");
		// A roll marked p is only shown as the raw line in the chat.
		warten(() -> chatAusgabe().getText().equals("wurfergebnis(gr,1,2,2,p)"));
	}

	@Test
	void chat() throws Exception {
		verbinden();
		JTextField ein = (JTextField) fenster("Chat-Fenster").getContentPane().getComponent(1);
		ein.setText("Hallo Emil");
		ein.postActionEvent();
		assertEquals("nachricht(Hallo Emil)!", g.lesen());
		g.senden("nachricht(ro,\"Hallo Otto\")");
		// Spaces inside an incoming message are dropped from the display: "Hallo Otto" shows as
		// "HalloOtto".
		warten(() -> chatAusgabe().getText().equals("nachricht(ro,\"HalloOtto\")"));
	}

	@Test
	void spielaufgabe() throws Exception {
		verbinden();
		menue("Spielaufgabe");
		assertEquals("spielaufgabe!", g.lesen());
		g.senden("spielaufgabe(ro)");
		warten(() -> chatAusgabe().getText().equals("spielaufgabe(ro)"));
		g.senden("zug");
		warten(() -> sb.getSpielstatus().equals("Spiel laeuft"));
		menue("Spielaufgabe");
		// During a move, giving up is held back like a chat text, so wuerfeln! reaches the server
		// before spielaufgabe!.
		menue("Wuerfeln");
		assertEquals("wuerfeln!", g.lesen());
		assertEquals("spielaufgabe!", g.lesen());
	}

	@Test
	void verwarnungEndeUndUnbekannteZeilen() throws Exception {
		verbinden();
		g.senden("verwarnung(gr,2)");
		g.senden("verwarnung(ro,5)");
		g.senden("unbekannt(1)");
		// Only the last of the three lines is awaited, which relies on the client handling lines
		// in the order sent. The warning for the own colour gr is counted, giving 2, while the one
		// for ro leaves the count unchanged.
		warten(() -> chatAusgabe().getText().equals("Fehlermeldung: unbekannt(1)"));
		assertEquals(2, sb.getVerwarn());
		g.senden("spielende(gr,7,ro,5)");
		g.senden("tschuess");
		warten(() -> chatAusgabe().getText().equals("tschuess"));
		assertTrue(sb.getSpielstatus() == "Spielende");
		assertEquals("spielende(gr,7,ro,5)", sb.getSpielende());
	}

	@Test
	void verbindungUnterbrochen() throws Exception {
		verbinden();
		g.senden("neuesspiel");
		warten(() -> sb.getSpielstatus().equals("Spielbeginn"));
		// Closing the server's end of the socket makes the client end the game with Verbindung
		// unterbrochen.
		g.so.close();
		warten(() -> "Fehler: Keine Verbindung".equals(chatAusgabe().getText()));
		assertEquals("Verbindung unterbrochen", sb.getSpielende());
		assertEquals("Spielende", sb.getSpielstatus());
	}
}
