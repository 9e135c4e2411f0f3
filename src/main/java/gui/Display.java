/*
 * Draws the 6×6 game board and turns mouse presses into placements. paintComponent derives the
 * cell size from the current panel size, draws the grid lines, coordinate labels and up to three
 * stacked squares per cell from s.getSpielbrett, and keeps the cell size in DistBreite/DistHoehe.
 * The mouse handler reuses those values to map a pixel to a board row and column for
 * s.setSpielstein. A thread started by the constructor requests a repaint every 100 ms, so board
 * changes show up without explicit refresh calls.
 */
package gui;

import game.Spielbrett;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

public class Display extends JPanel implements Runnable
{	int DistBreite;
    int DistHoehe;

    private int zeilen = 6;
    private int spalten = 6;
    
    /**
     * Each panel creates its own Spielbrett here, and all board reads and writes in this class go
     * through this reference.
     */
    Spielbrett s = new Spielbrett();
    
    public Display()
    {
      // Starts the repaint loop thread; it only calls repaint, so the drawing itself still happens
      // on Swing's painting path.
      initialisieren();
      setBackground(new Color(255,255,255));
      addMouseListener(new MouseAdapter()
      {
        public void mousePressed(MouseEvent me)
        {
          int XPos = me.getX();
          int YPos = me.getY();
          // Maps the press to zero-based grid indices using the cell size from the last paint, so
          // the mapping matches what was drawn; screen row 0 is the top row.
          int MausSpalte = XPos/DistBreite;
          int MausZeile = YPos/DistHoehe;
          // Board rows count from the bottom and columns from 1, so screen row 0 becomes board row
          // zeilen. Example: in a 600×600 panel a press at (250, 50) gives column index 2 and
          // screen row 0, hence setSpielstein(6, 3).
          s.setSpielstein(-MausZeile+zeilen, MausSpalte+1);
        }
      });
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
      // Uses <= so the closing right-hand line is drawn too: seven lines for six columns.
      for (int i = 0; i<=spalten; i++)
      {
        g.drawLine(i*DistBreite,0,i*DistBreite, zeilen*DistHoehe);
      }
      for (int i = 0; i<=zeilen; i++)
      {
        g.drawLine(0,i*DistHoehe,spalten*DistBreite, i*DistHoehe);
      }
      
      // Rows are drawn top-down while board rows count bottom-up, hence zeilen - j when reading
      // the board.
      for (int j = 0; j < zeilen; j++)	// yAchse ...rueckwaertsgeht
      {  for (int i = 0; i < spalten; i++)		// xAchse
         {  for (int k = 0; k < 3; k++) // von Feldarray [y][x][k]
            {  int feld = s.getSpielbrett(zeilen - j, i + 1, k);
               // Top-left corner of the cell; every shape below is placed relative to the cell
               // centre (posX+posX+DistBreite)/2, which equals posX + DistBreite/2.
               posX = DistBreite*i;
               posY = DistHoehe*j;
               // Each layer marker is a square a quarter of the cell size, e.g. 25×25 in a 100×100
               // cell.
               int punktx = DistBreite/4;
               int punkty = DistHoehe/4;

               // Koordinatenbeschriftung
               g.setFont(new Font("Standard", Font.BOLD, 25));
               g.setColor(Color.black);
               // The board row number sits up and to the right of the centre, the column number on
               // the next line at the lower left, near the cell's corner.
               g.drawString(""+ (zeilen -j), ((posX+posX+1*DistBreite)/2)+(DistBreite/4), ((posY+posY+1*DistHoehe)/2) -(DistHoehe*1/4));
      	       g.drawString(""+ (i+1), ((posX+posX+1*DistBreite)/2)-(DistBreite*2/5), ((posY+posY+1*DistHoehe)/2) +(DistHoehe*2/5));
               
    	       // restliche deskriptive Tiefe im Array eindeutig analysieren nach Farben
               g.setFont(new Font("Standard", Font.PLAIN, 15));
               // Values 1–5 pick a colour, 9 and 11–16 draw in black, and any other value,
               // including 0, paints white on the white background so that layer looks empty.
               switch (feld)
               {  case 1: g.setColor(Color.pink);break;
                  case 2: g.setColor(Color.green);break;
                  case 3: g.setColor(Color.yellow);break;
                  case 4: g.setColor(Color.orange);break;
                  case 5: g.setColor(Color.red);break;
                  case 9: g.setColor(Color.black);break;
                  case 11:
                  case 12:
                  case 13:
                  case 14:
                  case 15:
                  case 16: g.setColor(Color.black);break; // Spielsteine
                  default  : g.setColor(Color.white); //restliches Weiss
               }

               // da der Hintergrund mit den drawLines am Anfang weiss ist, muessen
               // nur die greifbaren Elemente fuer den Spielzug gezeichnet werden.
               switch (k) // Ebene im Feld
               {  case 0 : { if (feld>10) // untere Ebene
                   {
                     // Values above 10 become an outlined square holding the number feld-10 (11
                     // shows 1, 16 shows 6); lower values fill the square in the colour chosen
                     // above. The bottom layer sits just below the centre: in a 100×100 cell at
                     // the origin it is the 25×25 square at (38, 62).
                     g.drawRect(((posX+posX+1*DistBreite)/2)-(DistBreite/8), ((posY+posY+1*DistHoehe)/2) +(DistHoehe/8), punktx, punkty);
                     g.drawString(""+ (feld-10) , ((posX+posX+1*DistBreite)/2)-(DistBreite/25), ((posY+posY+1*DistHoehe)/2)+(DistHoehe*9/32));                 }
                  else
                  g.fillRect(((posX+posX+1*DistBreite)/2)-(DistBreite/8), ((posY+posY+1*DistHoehe)/2) +(DistHoehe/8), punktx, punkty);
                  break;}
               
               
                   case 1 : { if (feld>10) // mittlere Ebene
                    {
                      // The middle layer straddles the centre, at (38, 38) in the same 100×100
                      // cell.
                      g.drawRect(((posX+posX+1*DistBreite)/2)-(DistBreite/8), ((posY+posY+1*DistHoehe)/2) -(DistHoehe/8), punktx, punkty);
                      g.drawString(""+ (feld-10) , ((posX+posX+1*DistBreite)/2)-(DistBreite/25), ((posY+posY+1*DistHoehe)/2)+(DistHoehe/25));                 }
                      else
                      g.fillRect(((posX+posX+1*DistBreite)/2)-(DistBreite/8), ((posY+posY+1*DistHoehe)/2) -(DistHoehe/8), punktx, punkty);
                      break;}
                    
              
                      case 2 : { if (feld>10) // obere Ebene
                       {
                         // The top layer is raised by three eighths of the cell height, at (38,
                         // 13) in a 100×100 cell, so the three layers stack upward.
                         g.drawRect(((posX+posX+1*DistBreite)/2)-(DistBreite/8), ((posY+posY+1*DistHoehe)/2) -(DistHoehe*3/8), punktx, punkty);
                         g.drawString(""+ (feld-10) , ((posX+posX+1*DistBreite)/2)-(DistBreite/25), ((posY+posY+1*DistHoehe)/2)-(DistHoehe*7/32));                  }
                         else
                         g.fillRect(((posX+posX+1*DistBreite)/2)-(DistBreite/8), ((posY+posY+1*DistHoehe)/2) -(DistHoehe*3/8), punktx, punkty);
                         break;}
        
               } // switch k
            } // k
         } // i spalten
      } // j zeilen
      revalidate();
    } // paintComponent 

       private void initialisieren()
       {
    	  Thread t = new Thread(this);
    	  t.start();
       }
    
       /**
        * Repaints every 100 ms for the life of the program; the loop has no exit, and an interrupt
        * only ends one sleep early.
        */
       public void run(){ 
	      while (true)
	        { 
		  	  repaint();
		 	  try
		 	  {
				 Thread.sleep(100);
			  }
		      catch (InterruptedException e)
			  {};
	        }
       }
   }
