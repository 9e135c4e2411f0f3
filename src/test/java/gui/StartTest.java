/*
 * Tests Start with arguments for a computer player against a Gegenstelle. Argument errors and
 * program exits run in child JVMs, because those paths end the process. starten launches a class
 * with the running JVM and the current class path. This class's own main is one such child: it
 * opens a MainFrame and leaves it through the menu or by closing the window.
 */
package gui;

import static gui.Gegenstelle.finden;
import static gui.Gegenstelle.warten;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

import game.Spielbrett;
import game.SpielbrettTest;

public class StartTest {

	@Test
	void computerspielerSpieltAllein() throws Exception {
		Spielbrett sb = SpielbrettTest.zuruecksetzen();
		try (Gegenstelle g = new Gegenstelle()) {
			Start.main(new String[] { "localhost", "" + g.port(), "Robo", "ro", "3", "3", "1" });
			g.annehmen();
			MainFrame ki = null;
			for (Frame f : Frame.getFrames())
				if (f instanceof MainFrame)
					ki = (MainFrame) f;
			assertEquals("KI", ki.getJMenuBar().getMenu(0).getText());
			assertFalse(ki.isVisible());
			g.senden("Claim_it");
			assertEquals("spieleranmeldung(\"Robo\",ro)!", g.lesen());
			g.senden("spieleranzahl");
			assertEquals("spieleranzahl(3)!", g.lesen());
			g.senden("spieler(\"Robo\",ro,2)");
			g.senden("aktuelleMitspieler((\"Otto\",gr),(\"Robo\",ro))");
			// The replies follow the Spielbrett rules tested in SpielbrettTest. The player rolls
			// while six claims are free, and places the roll 2, 3, 4 on (4,3), as kiZugStufe1 does
			// on an empty board. It ends the move once claims 1, 2 and 3 are taken.
			g.senden("zug");
			assertEquals("wuerfeln!", g.lesen()); // sechs freie Ansprueche
			g.senden("wurfergebnis(ro,2,3,4,o)");
			assertEquals("platziere(4,3)!", g.lesen());
			g.senden("nachricht(gr,\"Na?\")");
			assertEquals("nachricht(gr,\"Was solls, ich gewinne sowieso ;-)\")!", g.lesen());
			g.senden("wurfergebnis(gr,1,1,1,p)");
			assertEquals("nachricht(gr,\"Au weia ;-)\")!", g.lesen());
			g.senden(SpielbrettTest.spielstand("ro", "--", "1,1,w1,--,--", "1,2,w2,--,--", "1,3,w3,--,--"));
			g.senden("zug");
			assertEquals("zugende!", g.lesen()); // drei Ansprueche vergeben
			// The count 3 sent in spieleranzahl is replaced by the 2 from the server's spieler
			// line.
			assertEquals(2, sb.getAnzahl());
		}
	}

	static Process starten(String... args) throws Exception {
		String[] befehl = new String[args.length + 3];
		befehl[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		befehl[1] = "-cp";
		befehl[2] = System.getProperty("java.class.path");
		System.arraycopy(args, 0, befehl, 3, args.length);
		// Merging stderr into stdout lets the test read any error text from a single stream.
		return new ProcessBuilder(befehl).redirectErrorStream(true).start();
	}

	@Test
	void falscheArgumenteBeendenDenStart() throws Exception {
		String[][] falsch = { { "bl", "2", "Spielfarbe nur {vi, gr, ge, or, ro}" }, { "ro", "6", "Spieleranzahl mu" } };
		for (String[] f : falsch) {
			Process p = starten("gui.Start", "localhost", "9090", "KI", f[0], f[1]);
			assertTrue(p.waitFor(20, TimeUnit.SECONDS));
			assertTrue(new String(p.getInputStream().readAllBytes()).startsWith(f[2]));
		}
	}

	@Test
	void programmVerlassen() throws Exception {
		for (String art : new String[] { "mensch", "ki", "schliessen" }) {
			Process p = starten("gui.StartTest", art);
			boolean beendet = p.waitFor(30, TimeUnit.SECONDS);
			// The child is killed in every case, so a hung child cannot outlive the test. Exit
			// value 0 shows that the program's own exit ran, not the fallback in main.
			p.destroyForcibly();
			assertTrue(beendet, art);
			assertEquals(0, p.exitValue());
		}
	}

	/** Kindprozess: oeffnet das Hauptfenster und verlaesst es ueber das Menue oder das Schliessen. */
	public static void main(String[] args) throws Exception {
		MainFrame f = new MainFrame(args[0].equals("ki"));
		f.setVisible(true);
		if (args[0].equals("schliessen"))
			f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
		else
			finden(f.getJMenuBar().getMenu(0), JMenuItem.class, "Programm verlassen").doClick();
		// If the exit path leaves the JVM running, the child would end with 1 only after 60
		// seconds. The parent's 30-second wait reports that as not ended.
		Thread.sleep(60000);
		System.exit(1);
	}
}
