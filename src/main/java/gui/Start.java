/*
 * Reads command-line options, opens the main window and, in AI mode, starts the network client.
 * Two or more arguments switch to AI mode; later arguments override name, colour, player count and
 * AI level in that order.
 */
package gui;

import game.Kommunikation;

public class Start
{ public static void main(String[] args)
  { // Vorbelegungen:
    String adresse = "localhost";
    int port = 9090;
    String name = "KI-Spieler";
    String farbe = "gr";
    int anzahl = 2;
    int stufe = 3;
    boolean kint = false;
    // Example: localhost 9090 Bot ro 3 gives AI mode with name Bot, colour ro, three players and
    // the default level 3; a single argument keeps human mode.
    if (args.length > 1)
    { kint = true;
      adresse = args[0];
      port = Integer.parseInt(args[1]);
    }
    if (args.length > 2)
      name = args[2];
    if (args.length > 3)
    { farbe = args[3];
      if(!farbe.equals("vi") && !farbe.equals("gr") && !farbe.equals("ge") && !farbe.equals("or") && !farbe.equals("ro"))
      { System.out.println("Spielfarbe nur {vi, gr, ge, or, ro} zulaessig !");
        System.exit(0);
      }
    }
    if (args.length > 4)
    { anzahl = Integer.parseInt(args[4]);
      if (anzahl > 5 || anzahl < 2) // Passen die Parameter nicht?
      { System.out.println("Spieleranzahl muß zwischen 2 und 5 sein !");
        System.exit(0);
      }
    }
    // KI-Stufe
    if (args.length > 5)
    { stufe = Integer.parseInt(args[5]);
    }
    // The window is hidden only when there are exactly seven arguments and the last one is 1;
    // otherwise it is shown.
    MainFrame f = new MainFrame(kint);
    // siebter Parameter 1: Fenster ausblenden
    if (args.length == 7 && Integer.parseInt(args[6]) == 1)
    	f.setVisible(false);
    else
		f.setVisible(true);
    
    // Only AI mode connects here; a human player connects through the configuration dialog.
    if (kint)
      new Kommunikation (adresse, port, name, farbe, anzahl, stufe, true);
  }// main
}// Start
