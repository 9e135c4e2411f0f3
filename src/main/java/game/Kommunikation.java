/*
 * Runs a line-based client for a dice and placement game server on its own thread and relays
 * between the socket, a Spielbrett board and a small chat window. Each pass of the loop waits a
 * second, reads at most one line, strips its spaces and matches its prefix against the known
 * messages. A matched message updates the board or blocks while polling the board for the player's
 * choice, and then queues one reply. Chat input, give-up requests and automatic chat lines are
 * sent only on passes with no other reply. The loop ends when the stream reaches its end, and the
 * board is then set to game over.
 */
package game;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.SocketTimeoutException;

import javax.swing.JFrame;
import javax.swing.JTextField;

public class Kommunikation implements Runnable {
	private String s = "";
	String adresse;
	int port;
	JTextField ausgabe, ein;
	/**
	 * Set on the Swing event thread by Enter in either chat field and read by the network thread,
	 * hence volatile.
	 */
	volatile boolean chat = false;
	String name, farbe;
	int anzahl, stufe;
	/**
	 * When true, the name, colour, count and level given here replace the new board's own values.
	 */
	boolean kint = false;

	public Kommunikation(String adr, int p, String na, String fa, int an, int st, boolean ki) {
		adresse = adr;
		port = p;
		name = na;
		farbe = fa;
		anzahl = an;
		stufe = st;
		kint = ki;
		// The fields are all assigned before start, so the thread sees them.
		new Thread(this).start();
	}

	public void run() {
		// Creates ausgabe and ein before any socket work, so the catch block below can always
		// write to ausgabe.
		new ChatFenster();
		try {
			Socket so = new Socket(adresse, port);
			boolean send = false;
			boolean prot, nichtgezogen;
			boolean closed, verabschiedet = false;
			int entsch = 0, werf1, werf2, werf3;
			int[] zug = new int[2];
			zug[0] = 0;
			zug[1] = 0;
			Spielbrett sb = new Spielbrett();

			if (kint) {
				sb.setName(name);
				sb.setFarbe(farbe);
				sb.setAnzahl(anzahl);
				sb.setStufe(stufe);
			}
			String farbc = sb.getFarbec();
			String az = "";
			String sendString = "";
			BufferedReader vomServer;
			BufferedWriter zumServer;

			vomServer = new BufferedReader(new InputStreamReader(
					so.getInputStream()));
			zumServer = new BufferedWriter(new OutputStreamWriter(
					so.getOutputStream()));
			closed = false;
			while (closed == false) {
				s = "";
				prot = false;
				Thread.sleep(1000);
				if (vomServer.ready())
					s = vomServer.readLine();
				s = s.replace(" ", "");
				// Spieleranmeldung
				if (s.startsWith("Claim_it")) {
					prot = true;
					sb.setSpielstatus("Spielanbahnung");
					sendString = "spieleranmeldung(\"" + sb.getName() + "\","
							+ sb.getFarbec() + ")!";
					send = true;
				}
				// Spieleranzahl
				if (s.startsWith("spieleranzahl")) {
					prot = true;
					anzahl = sb.getAnzahl();
					sendString = "spieleranzahl(" + anzahl + ")!";
					send = true;
				}
				// Spieler
				if (s.startsWith("spieler(")) {
					prot = true;
					// The colour is the two characters after spieler(" + name + ", and the count
					// is one digit after them; the name counts without spaces, as in s.
					int namenslaenge = sb.getName().replace(" ", "").length();
					// For name Bo the line begins spieler("Bo",XY,3, so the colour is at 13 and 14
					// and the digit at 16.
					sb.setFarbe("" + s.charAt(11 + namenslaenge) + s.charAt(12 + namenslaenge));
					farbc = sb.getFarbec();
					sb.setAnzahl(s.charAt(14 + namenslaenge) - 48);
				}
				// Spielaufgabe
				if (s.startsWith("spielaufgabe")) {
					prot = true;
					ausgabe.setText(s);
				}
				// Mitspieler
				if (s.startsWith("aktuelleMitspieler")) {
					prot = true;
					// Each comma not followed by '(' is taken to start a two-character player
					// colour.
					for (int i = 1; i < s.length(); i++) {
						if (s.charAt(i) == ',' && s.charAt(i + 1) != '(') {
							sb.setSpieler("" + s.charAt(i + 1) + s.charAt(i + 2));
						}
					}
				}
				// Verwarnung
				if (s.startsWith("verwarnung")) {
					prot = true;
					// For verwarnung(XY,2) the colour is at 11 and 12 and the warning count is the
					// digit at 14, the character minus '0'.
					az = "" + s.charAt(11) + s.charAt(12);
					if (farbc.equals(az))
						sb.setVerwarn(s.charAt(14) - 48);
				}
				// Spielbeginn
				if (s.startsWith("neuesspiel")) {
					prot = true;
					sb.setSpielstatus("Spielbeginn");
				}
				// Spielstand
				if (s.startsWith("spielstand")) {
					prot = true;
					sb.fuellen(s);
				}
				// Ziehen
				if (s.startsWith("zug")) {
					prot = true;
					if (sb.getSpielstatus().equals("Letzte Runde") == false)
						sb.setSpielstatus("Spiel laeuft");
					// Holds up the whole loop, so nothing is read, until the board reports a
					// choice: 1 asks to roll, any other non-zero value ends the turn.
					while (nichtgezogen = true) {
						Thread.sleep(100);
						entsch = sb.getEntsch();
						if (entsch == 0)
							continue;
						else if (entsch == 1)
							sendString = "wuerfeln!";
						else
							sendString = "zugende!";
						break;
					}
					send = true;
				}
				// Wurfergebnis
				if (s.startsWith("wurfergebnis")) {
					prot = true;
					// For wurfergebnis(XY,3,5,1,o the colour is at 13 and 14, the dice are at 16,
					// 18 and 20, and the flag is at 22.
					az = "" + s.charAt(13) + s.charAt(14);
					werf1 = s.charAt(16) - 48;
					werf2 = s.charAt(18) - 48;
					werf3 = s.charAt(20) - 48;
					sb.wurf(werf1, werf2, werf3);
					// Only an o result for this client's own colour asks for a placement; polling
					// waits until the board gives a non-zero first coordinate.
					if (farbc.equals(az) && s.charAt(22) == 'o') {
						nichtgezogen = true;
						while (nichtgezogen = true) {
							Thread.sleep(100);
							zug = sb.getZug();
							if (zug[0] == 0)
								continue;
							sendString = "platziere(" + zug[0] + "," + zug[1]
									+ ")!";
							break;
						}
						send = true;
					} else {
						sb.getKIEntsch();
						// On a p result the computer player taunts the rolling colour.
						if (s.charAt(22) == 'p') {
							ausgabe.setText(s);
							if (sb.getKItrue() == true) {
								sendString = "nachricht(" + az + ","
										+ "\"Au weia ;-)\"" + ")!";
								send = true;
							}
						}
					}
				}
				// Spielende
				if (s.startsWith("spielende")) {
					prot = true;
					sb.setSpielstatus("Spielende");
					sb.setSpielende(s);
				}
				// Ungueltigerzug
				if (s.startsWith("ungueltigerzug")) {
					prot = true;
					ausgabe.setText(s);
					// Clears the rejected move and then polls until the board supplies a new one.
					while (nichtgezogen = true) {
						sb.loescheZug();
						Thread.sleep(100);
						zug = sb.getZug();
						if (zug[0] == 0)
							continue;
						sendString = "platziere(" + zug[0] + "," + zug[1]
								+ ")!";
						break;
					}
					send = true;
				}
				// Tschuess
				if (s.startsWith("tschuess")) {
					prot = true;
					verabschiedet = true;
					ausgabe.setText(s);
				}
				// Nachricht
				if (s.startsWith("nachricht")) {
					prot = true;
					ausgabe.setText(s);
					if (sb.getKItrue() == true) {
						az = "" + s.charAt(10) + s.charAt(11);
						// Answers other colours only, and not a line that is already this reply,
						// so one reply is not answered with another.
						if (!farbc.equals(az)
								&& !s
										.startsWith("nachricht(" + az
												+ ",\"Wassolls,ichgewinnesowieso")) {
							sendString = "nachricht(" + az
									+ ",\"Was solls, ich gewinne sowieso ;-)\")!";
							send = true;
						}
					}
				}
				if (chat == true && send == false) {
					sendString = "nachricht(" + ein.getText() + ")!";
					send = true;
					ein.setText("");
					chat = false;
				}
				// The board flag is reset as the request is queued, so one give-up request goes
				// out per request.
				if (sb.getSpielaufgabe() == true && send == false) {
					sendString = "spielaufgabe!";
					sb.setSpielaufgabe(false);
					send = true;
				}
				// Only one message is sent per pass; a chat line or give-up waits for a pass without
				// another.
				if (send == true) {
					zumServer.write(sendString);
					zumServer.write("\r\n");
					zumServer.flush();
					send = false;
					sendString = "";
					Thread.sleep(100);
				}
				if (sb.getKIchat() != "") {
					sendString = "nachricht(" + sb.getKIchat() + ")!";
					sb.setKIchat();
					send = true;
				}
				// Any non-empty line that matched no handler is shown as an error.
				if (prot == false && !s.equals(""))
					ausgabe.setText("Fehlermeldung: " + s);
				if (so.isConnected() == false)
					closed = true;
				// ready() never reports the end of the stream, so until the server says tschuess a
				// short timed read looks for a closed connection; the mark spans the '\n' that
				// readLine leaves.
				if (verabschiedet == false) {
					so.setSoTimeout(1);
					vomServer.mark(2);
					try {
						if (vomServer.read() == -1)
							closed = true;
						else
							vomServer.reset();
					} catch (SocketTimeoutException e) {
					}
					so.setSoTimeout(0);
				}
			}
			// Reached only once the stream has ended; the board is told the game is over.
			ausgabe.setText("Fehler: Keine Verbindung");
			sb.setSpielstatus("Spielende");
			sb.setSpielende("Verbindung unterbrochen");
			vomServer.close();
			zumServer.close();
			so.close();
		} catch (Exception e) {
			// Any failure, including a failed connect, is only reported in the output field.
			ausgabe.setText("Fehler: Keine Verbindung");
		}
	}

	/**
	 * The left field shows server lines and status text, and the right field takes chat input.
	 * Enter in either field marks the current input text for sending on a later pass.
	 */
	private class ChatFenster extends JFrame implements ActionListener {
		public ChatFenster() {
			super("Chat-Fenster");
			setBounds(800, 600, 600, 600);
			GridLayout g1 = new GridLayout(1, 2);
			setLayout(g1);
			ausgabe = new JTextField(100);
			add(ausgabe);
			ausgabe.addActionListener(this);
			ein = new JTextField(100);
			add(ein);
			ein.addActionListener(this);
			pack();
			setVisible(true);
			setSize(480, 100);
		}

		public void actionPerformed(ActionEvent e) {
			chat = true;
		}
	}
}
