/*
 * Builds the main window and routes menu commands to the game. The constructor picks the menu by
 * mode: a human player gets the HIC menu with five commands, an AI run gets only an exit item. The
 * window nests a vertical split, with the status panel on top, over a horizontal split holding the
 * selection column and the board. The configuration item opens KonfigFenster, which validates the
 * entries, stores them on the frame's Spielbrett and creates the network connection.
 */
package gui;

import game.Kommunikation;
import game.Spielbrett;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

public class MainFrame extends JFrame implements ActionListener
{
  /**
   * Target of the menu commands and of the configuration dialog; the three panels each create
   * their own instance.
   */
  Spielbrett s = new Spielbrett();

  // Menueleiste erzeugen:
  public MainFrame(boolean ki)
  { super("Claim It ! (Autor: Erika Muster - 1234567)");
    setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
    JMenuBar menuleiste = new JMenuBar();   
    // In human mode every item shares this frame as listener, and actionPerformed tells them apart
    // by label.
    if (ki!=true) // kein KI
    {
       JMenu hic = new JMenu("HIC");
       JMenuItem hkonfig = new JMenuItem("Konfiguration und Start");
       JMenuItem hwuerfeln = new JMenuItem("Wuerfeln");
       JMenuItem hzugende = new JMenuItem("Zugende");
       JMenuItem haufgabe = new JMenuItem("Spielaufgabe");
       JMenuItem hverlassen = new JMenuItem("Programm verlassen");
       hic.add(hkonfig);
       hic.add(hwuerfeln);
       hic.add(hzugende);
       hic.add(haufgabe);   
       hic.add(hverlassen);
       hkonfig.addActionListener(this);
       hwuerfeln.addActionListener(this);
       hzugende.addActionListener(this);
       haufgabe.addActionListener(this);
       hverlassen.addActionListener(this);
       menuleiste.add(hic);
     }
     else
     {
       JMenu kii = new JMenu("KI");
       JMenuItem kverlassen = new JMenuItem("Programm verlassen");
       kii.add(kverlassen);
       kverlassen.addActionListener(this);
       menuleiste.add(kii);
     }
    // Menuleiste anhaengen:
    setJMenuBar(menuleiste);
    JSplitPane splitHor = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    splitHor.add(new Display_Links(), JSplitPane.LEFT); // Auswahlleiste
    splitHor.add(new Display(), JSplitPane.RIGHT); // Spielbrett
    splitHor.setDividerLocation(100);   
    // aeussere Pane:
    JSplitPane splitVer = new JSplitPane(JSplitPane.VERTICAL_SPLIT);     
    splitVer.add(new Display_Oben());   // oben: Statusanzeige
    splitVer.add(splitHor); // darunter: Auswahlleiste und Spielbrett
    // The status area on top gets 100 pixels; the rest of the 780×780 window goes to the selection
    // column and the board.
    splitVer.setDividerLocation(100);       
    // top-level-pane einfuegen:
    add(splitVer);
    setSize(780,780);
  } // MAIN-Konstruktor
  
  public void actionPerformed(ActionEvent e)
  { 
    // Items are told apart by their label text, so renaming a menu label needs the same change
    // here. Only menu items register this listener, so the cast holds.
    JMenuItem source = (JMenuItem)(e.getSource());
    if(source.getText() == "Konfiguration und Start") // Optionen
       new KonfigFenster();
    if(source.getText() == "Wuerfeln")
       s.wuerfeln();    
    if(source.getText() == "Zugende")
       s.zugende();
    if(source.getText() == "Spielaufgabe")
       s.setSpielaufgabe(true);    
    if(source.getText() == "Programm verlassen")
       System.exit(0);
  }

  private class KonfigFenster extends JFrame implements ActionListener
  { 
    JTextField lname;
	JTextField lfarbe;
	JTextField lanzahl;
	JTextField ladresse;
	JTextField lport;
	
    public KonfigFenster() // Konstruktor der inneren Klasse KonfigFenster
    { super("Claim It!-Dialog zum Spielbeginn");
      setBounds(600,300,600,600); // gibt Koordinaten an
      // Seven rows of two cells: five label/field pairs, then three blank labels so the start
      // button lands in the last right-hand cell.
      GridLayout g1 = new GridLayout(7,2); // 2 Spalten
      setLayout(g1);  // Manager
      add(new JLabel("Spielername: "));
      lname = new JTextField("Otto");
      add(lname);
      add(new JLabel("Spielfarbe: "));
      lfarbe = new JTextField("gr");
      add(lfarbe);
      add(new JLabel("Spieleranzahl: "));
      lanzahl = new JTextField("2");
      add(lanzahl);
      add(new JLabel("Netzwerkadresse: "));
      ladresse = new JTextField("localhost");
      add(ladresse);
      add(new JLabel("Portnummer: "));
      lport = new JTextField("9090");
      add(lport);
      add(new JLabel(""));
      add(new JLabel(""));
      add(new JLabel(""));
      JButton startknopf = new JButton("Spiel starten");
      add(startknopf);
      startknopf.addActionListener(this);
      // setSize comes after pack(), so the dialog ends up 400×400 at the position given by
      // setBounds.
      pack();
      setVisible(true);
      setSize(400,400);
    } // Konstruktor
 
    public void actionPerformed(ActionEvent e)
    { int zwanzahl = 0;
      int zwport = 0;
      String zwfarbe = "";
      try
      { zwanzahl = Integer.parseInt(lanzahl.getText());
        zwport = Integer.parseInt(lport.getText());
        zwfarbe = lfarbe.getText();
        
        if(zwanzahl > 5 || zwanzahl < 2)
          throw new Exception();
        if(!zwfarbe.equals("vi") && !zwfarbe.equals("gr") && !zwfarbe.equals("ge") && !zwfarbe.equals("or") && !zwfarbe.equals("ro"))
          throw new Exception();
        // Values are stored only after all checks pass, so a rejected entry changes nothing on the
        // board object.
        s.setFarbe(zwfarbe);
        s.setName(lname.getText());
        s.setAnzahl(zwanzahl);
        // An exception while building the connection also lands in the catch below, showing the
        // same hint and leaving the dialog open.
        new Kommunikation(ladresse.getText(),zwport,"","",0,0,false);
        // The dialog is hidden only after success, so the user can correct the fields after a
        // hint.
        setVisible(false); // versteckt alles
      }
      catch (Exception nfe)
      { Container cp = getContentPane();
        JOptionPane.showMessageDialog(cp, "Es koennen bei Port und Spieleranzahl nur ganze Zahlen eingegeben werden, Spieleranzahl 2-5, Spielfarbe = {vi, gr, ge, or, ro}  !", "Hinweis", JOptionPane.INFORMATION_MESSAGE);
      } // catch
 
    } // actionperformed
  } // KonfigFenster
 

 
} // Mainframe
