/*
 * Plays the server side of the client tests on the loopback interface. annehmen accepts the single
 * client and must run before senden or lesen; static helpers poll for conditions and search Swing
 * windows. close ends the client's reading first and then disposes every open window.
 */
package gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

/** Server der Tests auf localhost: sendet Protokollzeilen und liest die Antworten des Clients. */
class Gegenstelle implements AutoCloseable {
	ServerSocket ss;
	Socket so;
	BufferedReader ein;
	PrintWriter aus;

	Gegenstelle() throws Exception {
		// Port 0 lets the system pick a free port, which port() reads back. The 20-second timeout
		// makes accept, and later reads, fail instead of hanging.
		ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		ss.setSoTimeout(20000);
	}

	int port() {
		return ss.getLocalPort();
	}

	void annehmen() throws Exception {
		so = ss.accept();
		so.setSoTimeout(20000);
		ein = new BufferedReader(new InputStreamReader(so.getInputStream()));
		aus = new PrintWriter(so.getOutputStream(), true);
	}

	void senden(String zeile) {
		// Lines end in CR LF on every platform, and flush is needed because print does not trigger
		// the writer's auto-flush.
		aus.print(zeile + "\r\n");
		aus.flush();
	}

	String lesen() throws Exception {
		return ein.readLine();
	}

	/** Eine unvollstaendige Zeile beendet den Lesefaden des Clients, damit er keinen Zustand mehr teilt. */
	public void close() throws Exception {
		if (so != null) {
			senden("spielstand");
			warten(() -> "Fehler: Keine Verbindung".equals(chatAusgabe().getText()));
			so.close();
		}
		ss.close();
		for (Window w : Window.getWindows())
			w.dispose();
	}

	static void warten(BooleanSupplier bedingung) throws InterruptedException {
		// Polls up to 200 times at 100 ms, about 20 seconds, then checks once more before failing.
		for (int i = 0; i < 200 && !bedingung.getAsBoolean(); i++)
			Thread.sleep(100);
		if (!bedingung.getAsBoolean())
			throw new AssertionError("Zeitueberschreitung");
	}

	static JFrame fenster(String titel) {
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && f.getTitle().startsWith(titel))
				return (JFrame) f;
		return null;
	}

	/** Linkes Feld des Chat-Fensters: dort zeigt der Client an. */
	static JTextField chatAusgabe() {
		JFrame chat = fenster("Chat-Fenster");
		// Without a chat window, a new empty field is returned, so conditions on its text stay
		// false instead of throwing.
		return chat == null ? new JTextField() : (JTextField) chat.getContentPane().getComponent(0);
	}

	@SuppressWarnings("unchecked")
	static <T extends Component> T finden(Container c, Class<T> typ, String text) {
		// A JMenu's items are read through getMenuComponents, since they are not among its
		// getComponents. The search is depth first, and with text null the first component of the
		// type is returned.
		for (Component k : c instanceof javax.swing.JMenu ? ((javax.swing.JMenu) c).getMenuComponents() : c.getComponents()) {
			if (typ.isInstance(k) && (text == null || k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())))
				return (T) k;
			if (k instanceof Container) {
				T t = finden((Container) k, typ, text);
				if (t != null)
					return t;
			}
		}
		return null;
	}
}
