/*
 * Shows game status as text in a 4-row by 3-column grid, reading each value from its Spielbrett on
 * every paint. Column 0 holds the player to move, the throw result, move suggestions and either
 * the score or the final result; columns 1 and 2 fill only their first two rows. A thread started
 * by the constructor repaints every 100 ms, so the text follows the game state.
 */
package gui;

import game.Spielbrett;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

public class Display_Oben extends JPanel implements Runnable
{
  int DistBreite;
  int DistHoehe;

  private int zeilen = 4;
  private int spalten = 3;

  int mz; // MausZeile
  int ms; // MausSpalte

  Spielbrett s = new Spielbrett();

  public Display_Oben()
  {
    initialisieren();
  }

  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    int breite = getSize().width;
    int hoehe = getSize().height;
    int posX = 0;
    int posY = 0;

    DistBreite = breite/spalten;
    DistHoehe = hoehe/zeilen;
    String anz = "";

    // anz is set for only eight of the twelve cells and is cleared after each draw, so the other
    // four cells draw an empty string.
    for (int j = 0; j < zeilen; j++)
    {  for (int i = 0; i < spalten; i++)
       {
         posX = DistBreite*i;
         posY = DistHoehe*j;

         if (i==0) // Senkrechte bestimmen
   	     { switch (j) // Waagerechte bestimmen
   	       { case 0: anz="Am Zug: "+s.getAmZug(); break;
   	         case 1: anz="Wurfergebnis: "+s.getWurferg(); break;
   	         case 2: anz="Zugvorschlaege: "+s.getZugvorschl(); break;
   	         // Row 3 switches from the running score to the game result once this status check
   	         // matches Spielende.
   	         case 3: if (s.getSpielstatus() != "Spielende")
   	                   anz="Punktestand: "+s.getPunktestand();
   	                 else
   	                   anz="Spielergebnis: "+s.getSpielende();
   	            }
   	     }
   	     if (i==1)
   	     { switch (j)
   	       { case 0: anz="Risikobewertung: "+s.getRisk(); break;
   	         case 1: anz="Verwarnungen: "+s.getVerwarn(); break;
   	       }
   	      }
   	     if (i==2)
   	      { switch (j)
   	        { case 0: anz="Spielstatus: "+s.getSpielstatus(); break;
   	          case 1: anz="Zugreihenfolge: "+s.getSpieler(); break;
   	        }
   	      }
         g.setFont(new Font("Standard", Font.BOLD, 15));
         g.setColor(Color.black);
         // Text starts a tenth of the cell in from the left and nine tenths down, e.g. at (13, 90)
         // in a 133×100 cell at the origin.
         g.drawString(""+anz, ((posX+posX+1*DistBreite)/2)-(DistBreite*2/5), ((posY+posY+1*DistHoehe)/2) +(DistHoehe*2/5));
         anz="";
       } // i spalten
     } // j zeilen
   } // paintComponent
private void initialisieren()
{ Thread t = new Thread(this);
  t.start();
}

public void run()
{ while (true)
   { repaint();
     try
     { Thread.sleep(100);
     }
     catch (InterruptedException e)
     {};
   }
} // run
} // Display OBEN !
