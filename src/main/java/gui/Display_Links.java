/*
 * Draws the left-hand selection column of eight stacked rows and records which row the player
 * picks. Row 0 shows a square in the colour code from s.getFarbe(), rows 1–6 show a numbered
 * outline only while s.getAnspr(row) is true, and row 7 shows a filled black square. A left press
 * toggles mausklick and stores the pressed row; while the toggle is on, every repaint sends that
 * row's code to s.setChoice. A background thread repaints every 100 ms.
 */
package gui;

import game.Spielbrett;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

public class Display_Links extends JPanel implements Runnable
{
  int DistBreite;
  int DistHoehe;

  boolean mausklick = false; // falls der Spieler den Knopf druekt

  int MausSpalte;  // Mauskoordinate anchecken
  int MausZeile;
  int feld;
  /**
   * Last code passed to setChoice: 2 for row 0, 11–16 for rows 1–6, 9 for row 7.
   */
  public int f;    // Ergebnis

  Spielbrett s = new Spielbrett();

  public Display_Links()
  {
    initialisieren();
    addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent me)
      { int XPos = me.getX();
        int YPos = me.getY();
        // Coordinates are stored even on a right press; because the column spans the whole width,
        // any press inside the panel gives column 0.
        MausSpalte = XPos/DistBreite;
        MausZeile = YPos/DistHoehe;

        // Only modifiers exactly equal to BUTTON3_MASK count as a right press; every other press
        // flips mausklick, so a second left press clears the selection.
        if (me.getModifiers() == InputEvent.BUTTON3_MASK) // Rechtsklick
        {
        }
        else
        { if (mausklick == true)
          { mausklick = false;
          }
          else
          { mausklick = true;
          }
        }
      }
    });
  }

  public void paintComponent(Graphics g)
  { super.paintComponent(g);
    int breite = getSize().width;
    int hoehe = getSize().height;
    int posX = 0;
    int posY = 0;

    // The column takes the full width and an eighth of the height per row, e.g. 100 pixels per row
    // in an 800-pixel-tall panel.
    DistBreite = breite;
    DistHoehe = hoehe/8;
      for (int j = 0; j < 8; j++) // Reihen
      {
         for (int i = 0; i < 1; i++) // zeigt nur die linke
         {  int punktx = DistBreite/3;
            int punkty = DistHoehe/3;
            posX = DistBreite*i;
            posY = DistHoehe*j; // für das Fuellen drueber

            // Row 0 uses the same 1–5 colour mapping as the board panel; rows 1–7 draw in black.
            switch (j)
            { case 0:
              { int farbe = s.getFarbe(); // farbige Sachen anzeigen
                switch (farbe)
                { case 1: g.setColor(Color.pink);break;
                  case 2: g.setColor(Color.green);break;
                  case 3: g.setColor(Color.yellow);break;
                  case 4: g.setColor(Color.orange);break;
                  case 5: g.setColor(Color.red);
                       } // colour switch
                break; }
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
              case 7:

              {g.setColor(Color.black);
               break;} // j=1 ...7
              } // j switch

         // Rows 1–6 draw only while getAnspr is true, so an unavailable choice leaves its row
         // blank; rows 0 and 7 are always filled.
         if (j>0&j<7)
         { if (s.getAnspr(j)==true)
           { g.drawRect(((posX+posX+1*DistBreite)/2)-(DistBreite/5), ((posY+posY+1*DistHoehe)/2) -(DistHoehe/8), punktx, punkty);
             g.drawString(""+j , ((posX+posX+1*DistBreite)/2)-(DistBreite/16), ((posY+posY+1*DistHoehe)/2)+(DistHoehe/11));
           }
         }
         else
         { g.fillRect(((posX+posX+1*DistBreite)/2)-(DistBreite/5), ((posY+posY+1*DistHoehe)/2) -(DistHoehe/8), punktx, punkty);
         }

        // Runs on every repaint while mausklick stays on, so setChoice is sent again every 100 ms
        // until the next left press. Example: pressing row 3 gives f = 13, the code the board
        // panel draws as an outlined 3.
        if (mausklick & (i==MausSpalte) & (j==MausZeile))
        { switch (MausZeile)
          { case 0: f = 2;break;
            case 1: case 2: case 3: case 4: case 5: case 6: f = MausZeile+10 ; break;
            case 7: f = 9;
                 }
          s.setChoice(f);
          posX = DistBreite*i;
          posY = DistHoehe*j; // für das Fuellen drueber
        }
       } // i spalten
     } // j zeilen
   } // paintComponent

private void initialisieren()
{ Thread t = new Thread(this);
  t.start();
}

/**
 * This loop also drives the selection, since the choice is only sent to setChoice from inside
 * paintComponent.
 */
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
} // Display_Links
